/*
 * Builds a body-less GET request for a payment intent whose id is taken from the client secret.
 * Path building can throw a TerminalException with INVALID_CLIENT_SECRET.
 */
package com.stripe.stripeterminal.api

import okhttp3.Headers
import okhttp3.RequestBody
import com.stripe.stripeterminal.model.external.TerminalException
import java.util.Locale

class RetrievePaymentIntentRequest @Throws(TerminalException::class) constructor(
    clientSecret: String,
    override val headers: Headers
) : ApiRequest() {
    override val method = Method.GET
    override val path = buildPath(clientSecret)
    override val body: RequestBody? = null

    @Throws(TerminalException::class)
    private fun buildPath(clientSecret: String): String {
        // The id is the text before the first "_secret_", so "pi_1_secret_x" gives
        // /v1/payment_intents/pi_1. A secret with no delimiter is used whole as the id.
        val tokenParts = clientSecret.split(SECRET_DELIMITER)
        if (tokenParts.isEmpty()) {
            throw TerminalException(
                TerminalException.TerminalErrorCode.INVALID_CLIENT_SECRET,
                INVALID_CLIENT_SECRET
            )
        }
        return Locale.US.let {
            String.format(it, PATH_FORMAT, tokenParts[0])
        }
    }

    companion object {
        private const val PATH_FORMAT = "/v1/payment_intents/%s"
        private const val SECRET_DELIMITER = "_secret_"
        private const val INVALID_CLIENT_SECRET = "Invalid client secret."
    }
}
