/*
 * Builds the form-encoded POST body for creating a payment intent from a PaymentIntentParameters
 * object, adding a field only for each parameter that is set and leaving unset ones out of the
 * request. The constructor computes method, path and body once and passes the caller's headers
 * through unchanged.
 */
package com.stripe.stripeterminal.api

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.RequestBody
import com.stripe.stripeterminal.model.external.PaymentIntentParameters
import java.util.Locale

/**
 * Create PaymentIntent API request
 */
class CreatePaymentIntentRequest(params: PaymentIntentParameters, override val headers: Headers) : ApiRequest() {
    override val method = Method.POST
    override val path = PAYMENT_INTENT_URL
    /**
     * The body is built once, while the object is constructed.
     */
    override val body = buildBody(params)

    /**
     * A null params object, or one with every field null, produces an empty form body.
     */
    private fun buildBody(params: PaymentIntentParameters?): RequestBody {
        val formBody = FormBody.Builder()
        params?.run {
            // Each allowed type becomes an indexed key, so a list of two types yields
            // payment_method_types[0] and payment_method_types[1]; Locale.US keeps the index
            // digits ASCII.
            allowedPaymentMethodTypes?.forEachIndexed { i, type ->
                formBody.add(String.format(Locale.US, "%s[%d]", PAYMENT_METHOD_TYPES, i), type)
            }
            // Numeric amounts are sent as their decimal string form.
            amount?.let { formBody.add(AMOUNT, it.toString()) }
            captureMethod?.let { formBody.add(CAPTURE_METHOD, it) }
            currency?.let { formBody.add(CURRENCY, it) }
            customer?.let { formBody.add(CUSTOMER, it) }
            description?.let { formBody.add(DESCRIPTION, it) }

            // The email is added only when it is non-null.
            if (receiptEmail != null)
                formBody.add(RECEIPT_EMAIL, receiptEmail!!)

            if (statementDescriptor != null)
                formBody.add(STATEMENT_DESCRIPTOR, statementDescriptor!!)

            // Entries with null values are skipped, and each key is wrapped as metadata[key], so a
            // key "order" is sent as metadata[order].
            metadata?.forEach {
                it.value?.let { v ->
                    formBody.add(String.format(METADATA, it.key), v)
                }
            }

            applicationFeeAmount?.run {
                formBody.add(APPLICATION_FEE_AMOUNT, toString())
            }
            // The destination is nested under transfer_data using bracket notation.
            transferDataDestination?.run {
                formBody.add(TRANSFER_DATA_DESTINATION, this)
            }
            transferGroup?.run {
                formBody.add(TRANSFER_GROUP, this)
            }
            onBehalfOf?.run {
                formBody.add(ON_BEHALF_OF, this)
            }
        }
        return formBody.build()
    }

    companion object {
        private const val PAYMENT_INTENT_URL = "/v1/payment_intents"
        private const val PAYMENT_METHOD_TYPES = "payment_method_types"
        private const val AMOUNT = "amount"
        private const val APPLICATION_FEE_AMOUNT = "application_fee_amount"
        private const val CAPTURE_METHOD = "capture_method"
        private const val CURRENCY = "currency"
        private const val CUSTOMER = "customer"
        private const val DESCRIPTION = "description"
        private const val METADATA = "metadata[%s]"
        private const val ON_BEHALF_OF = "on_behalf_of"
        private const val RECEIPT_EMAIL = "receipt_email"
        private const val STATEMENT_DESCRIPTOR = "statement_descriptor"
        private const val TRANSFER_DATA_DESTINATION = "transfer_data[destination]"
        private const val TRANSFER_GROUP = "transfer_group"
    }
}
