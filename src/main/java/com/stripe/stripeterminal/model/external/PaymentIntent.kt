package com.stripe.stripeterminal.model.external

import com.google.gson.annotations.SerializedName
import com.stripe.stripeterminal.model.internal.PaymentMethodData

/**
 * A payment intent as the payments API returns it.
 */
data class PaymentIntent(
    val id: String,
    val amount: Long = 0L,
    val currency: String? = null,
    val status: String? = null,
    @SerializedName("client_secret")
    val clientSecret: String? = null
) {
    /**
     * The card data collectPaymentMethod attached; it is never part of the JSON.
     */
    @Transient
    internal var paymentMethodData: PaymentMethodData? = null
}
