package com.stripe.stripeterminal.model.external

/**
 * The fields of a new payment intent; null fields are not sent.
 */
class PaymentIntentParameters(
    var amount: Long? = null,
    var currency: String? = null,
    var allowedPaymentMethodTypes: List<String>? = null,
    var captureMethod: String? = null,
    var customer: String? = null,
    var description: String? = null,
    var receiptEmail: String? = null,
    var statementDescriptor: String? = null,
    var metadata: Map<String, String?>? = null,
    var applicationFeeAmount: Long? = null,
    var transferDataDestination: String? = null,
    var transferGroup: String? = null,
    var onBehalfOf: String? = null
)
