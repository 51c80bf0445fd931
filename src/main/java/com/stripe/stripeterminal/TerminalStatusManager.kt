/*
 * Keeps the reader and payment state that other threads read. Connection status is derived from
 * connectedReader, and the methods below move paymentStatus through a payment.
 */
package com.stripe.stripeterminal

import com.stripe.stripeterminal.model.external.ConnectionStatus
import com.stripe.stripeterminal.model.external.PaymentStatus
import com.stripe.stripeterminal.model.external.Reader
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the connection and payment state. The Adapter sets connectedReader when its reader
 * connects or disconnects; TerminalSession moves the payment status. Both run on other threads
 * than the callers that read the state.
 */
@Singleton
internal class TerminalStatusManager @Inject constructor() {
    /**
     * Any assignment, even to the same reader, resets paymentStatus to NOT_READY, so
     * readyForPayment must run after each connect.
     */
    @Volatile
    var connectedReader: Reader? = null
        set(value) {
            field = value
            paymentStatus = PaymentStatus.NOT_READY
        }

    /**
     * Has no field of its own, so it always agrees with connectedReader at the moment of reading.
     */
    val connectionStatus: ConnectionStatus
        get() = if (connectedReader == null) {
            ConnectionStatus.NOT_CONNECTED
        } else {
            ConnectionStatus.CONNECTED
        }

    /**
     * The private setter means only the methods below and the connectedReader setter change it.
     */
    @Volatile
    var paymentStatus = PaymentStatus.NOT_READY
        private set

    fun readyForPayment() {
        paymentStatus = PaymentStatus.READY
    }

    fun waitForInput() {
        paymentStatus = PaymentStatus.WAITING_FOR_INPUT
    }

    fun processing() {
        paymentStatus = PaymentStatus.PROCESSING
    }

    /**
     * Returns to READY while a reader is still connected, otherwise to NOT_READY; for example, a
     * disconnect mid-payment ends at NOT_READY.
     */
    fun endPaymentFlow() {
        paymentStatus =
            if (connectedReader == null) PaymentStatus.NOT_READY else PaymentStatus.READY
    }
}
