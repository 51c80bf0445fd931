/*
 * Describes a POST that cancels one PaymentIntent and asks the server to expand source; intent
 * "pi_1" gives path "/v1/payment_intents/pi_1/cancel", formatted with Locale.US.
 */
package com.stripe.stripeterminal.api

import okhttp3.FormBody
import okhttp3.Headers
import java.util.Locale

internal class CancelPaymentIntentRequest(
    intentId: String,
    override val headers: Headers
) : ApiRequest() {
    companion object {
        private const val PATH_FORMAT = "/v1/payment_intents/%s/cancel"
    }

    override val body: FormBody = FormBody.Builder()
        .add("expand[]", "source")
        .build()

    override val method: Method = Method.POST
    override val path: String = PATH_FORMAT.format(Locale.US, intentId)
}
