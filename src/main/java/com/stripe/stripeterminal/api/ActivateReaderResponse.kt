/*
 * Decodes the reader-activation reply; Reader.activate copies its account id.
 */
package com.stripe.stripeterminal.api

import com.google.gson.annotations.SerializedName

internal class ActivateReaderResponse(
    @SerializedName("account_id")
    val accountId: String?,
    @SerializedName("stripe_session_token")
    val stripeSessionToken: String?
)
