/*
 * Payment flow states that TerminalStatusManager moves through during a payment.
 */
package com.stripe.stripeterminal.model.external

enum class PaymentStatus {
    NOT_READY,
    READY,
    WAITING_FOR_INPUT,
    PROCESSING
}
