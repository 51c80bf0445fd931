/*
 * Maps an API error's type string onto a Kotlin enum through Gson.
 */
package com.stripe.stripeterminal.api

import com.google.gson.annotations.SerializedName

/**
 * Error types the client tells apart; any other type decodes to null.
 */
enum class ApiErrorType {
    @SerializedName("card_error")
    CARD_ERROR
}
