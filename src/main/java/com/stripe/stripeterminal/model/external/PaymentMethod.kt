/*
 * Holds a payment method record that Gson fills from JSON, where the "object" and "card" keys are
 * renamed. Only id is required; every other field has a default.
 */
package com.stripe.stripeterminal.model.external

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, which is why the missing-CREATOR lint warning is
 * suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class PaymentMethod(
        val id: String,
        @SerializedName("object")
        private val objectType: String? = null,
        @SerializedName("card")
        val cardDetails: CardDetails? = null,
        private val created: Long = 0L,
        val customer: String? = null,
        val livemode: Boolean = false,
        val metadata: Map<String, String>? = HashMap<String, String>(),
        private val type: String? = null) : Parcelable
