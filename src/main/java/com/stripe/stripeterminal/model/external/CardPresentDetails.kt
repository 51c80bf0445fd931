/*
 * Parcelable card-present details with no fields; @Parcelize generates the parcel code.
 */
package com.stripe.stripeterminal.model.external

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class CardPresentDetails : Parcelable
