/*
 * Callback that delivers a payment method on success or an error.
 */
package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.model.external.PaymentMethod

interface PaymentMethodCallback : ErrorCallback {
    fun onSuccess(paymentMethod: PaymentMethod)
}
