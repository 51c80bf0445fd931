/*
 * Payment method types; CARD_PRESENT decodes from "card_present" through Gson.
 */
package com.stripe.stripeterminal.model.external

import com.google.gson.annotations.SerializedName

enum class PaymentMethodType {
    @SerializedName("card_present")
    CARD_PRESENT
}
