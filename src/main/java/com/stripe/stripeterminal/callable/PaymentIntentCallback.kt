/*
 * Callback that delivers a payment intent on success or an error.
 */
package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.model.external.PaymentIntent

interface PaymentIntentCallback : ErrorCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
}
