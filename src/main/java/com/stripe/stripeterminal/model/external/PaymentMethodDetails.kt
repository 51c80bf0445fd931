/*
 * Holds payment method details from JSON, with the "card_present" key read into
 * cardPresentDetails.
 */
package com.stripe.stripeterminal.model.external

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Both fields may be null, because neither key has to be present.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class PaymentMethodDetails(
  private val type: PaymentMethodType? = null,
  @SerializedName("card_present")
  val cardPresentDetails: CardPresentDetails? = null
) : Parcelable
