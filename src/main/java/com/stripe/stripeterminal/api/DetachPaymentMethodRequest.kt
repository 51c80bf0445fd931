/*
 * Builds a POST request that detaches the payment method with the given id by inserting the id
 * into the path and sending an empty form body.
 */
package com.stripe.stripeterminal.api

import okhttp3.FormBody
import okhttp3.Headers
import java.util.Locale

class DetachPaymentMethodRequest(
    methodId: String,
    override val headers: Headers
) : ApiRequest() {
    override val method = Method.POST
    override val path = Locale.US.let {
        String.format(it, PATH_FORMAT, methodId)
    }

    override val body = FormBody.Builder().build()

    companion object {
        private const val PATH_FORMAT = "/v1/payment_methods/%s/detach"
    }
}
