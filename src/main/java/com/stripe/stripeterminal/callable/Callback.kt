/*
 * Completion callback for operations that succeed without a value.
 */
package com.stripe.stripeterminal.callable

interface Callback : ErrorCallback {
    fun onSuccess()
}
