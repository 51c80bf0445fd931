package com.stripe.stripeterminal.model.internal

/**
 * The card data from one read: tlv for an EMV read, track2 and ksn for a swipe.
 */
internal data class PaymentMethodData(
    val readMethod: ReadMethod,
    val tlv: String? = null,
    val track2: String? = null,
    val ksn: String? = null,
    val swipeReason: SwipeReason = SwipeReason.NONE
)
