/*
 * Builds the text an operation logs when it starts. Each factory fixes the operation name and
 * picks at most one detail, so logs carry ids or amounts rather than whole objects.
 */
package com.stripe.stripeterminal.log

import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.PaymentIntentParameters
import com.stripe.stripeterminal.model.external.Reader

/**
 * What an operation was asked to do, as written to the log.
 */
internal class SdkRequest private constructor(
    private val operation: String,
    private val detail: Any? = null
) {
    /**
     * A null detail drops the parentheses: a reader with serial "A1" logs "connectReader(A1)", and
     * one with no serial logs "connectReader".
     */
    override fun toString() = if (detail == null) operation else "$operation($detail)"

    companion object {
        fun connectReader(reader: Reader) = SdkRequest("connectReader", reader.serialNumber)
        fun disconnectReader() = SdkRequest("disconnectReader")
        fun createPaymentIntent(params: PaymentIntentParameters) =
            SdkRequest("createPaymentIntent", "${params.amount} ${params.currency}")
        fun retrievePaymentIntent() = SdkRequest("retrievePaymentIntent")
        /**
         * config is not logged; only the operation name is.
         */
        fun discoverReaders(config: DiscoveryConfiguration) = SdkRequest("discoverReaders")
        fun collectPaymentMethod(intent: PaymentIntent) =
            SdkRequest("collectPaymentMethod", intent.id)
        fun confirmPaymentIntent(intent: PaymentIntent) =
            SdkRequest("confirmPaymentIntent", intent.id)
        fun cancelPaymentIntent(intent: PaymentIntent) =
            SdkRequest("cancelPaymentIntent", intent.id)
        fun checkForUpdate() = SdkRequest("checkForUpdate")
        fun installUpdate() = SdkRequest("installUpdate")
        fun readReusableCard() = SdkRequest("readReusableCard")
    }
}
