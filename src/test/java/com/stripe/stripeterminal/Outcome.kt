/*
 * One CompletableFuture that implements every session callback a test needs, so it can be handed
 * to any call and then awaited. A success completes it with its value, and a failure completes it
 * exceptionally.
 */
package com.stripe.stripeterminal

import com.stripe.stripeterminal.callable.Callback
import com.stripe.stripeterminal.callable.PaymentIntentCallback
import com.stripe.stripeterminal.callable.PaymentMethodCallback
import com.stripe.stripeterminal.callable.ReaderCallback
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateCallback
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.PaymentMethod
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate
import com.stripe.stripeterminal.model.external.TerminalException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * Any of the session's callbacks; completes with the result or with the TerminalException.
 */
class Outcome : CompletableFuture<Any?>(), Callback, ReaderCallback, PaymentIntentCallback,
    PaymentMethodCallback, ReaderSoftwareUpdateCallback {

    override fun onSuccess() {
        // Callbacks without a value complete with Unit, so result<Unit>() has something to return.
        complete(Unit)
    }

    override fun onSuccess(reader: Reader) {
        complete(reader)
    }

    override fun onSuccess(paymentIntent: PaymentIntent) {
        complete(paymentIntent)
    }

    override fun onSuccess(paymentMethod: PaymentMethod) {
        complete(paymentMethod)
    }

    override fun onSuccess(update: ReaderSoftwareUpdate?) {
        // Null completes the future normally, so result() returns null instead of failing.
        complete(update)
    }

    override fun onFailure(e: TerminalException) {
        completeExceptionally(e)
    }

    /**
     * Waits at most ten seconds and then throws TimeoutException. The cast is unchecked, so a
     * wrong T fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> result(): T = get(10, TimeUnit.SECONDS) as T

    /**
     * A failure makes get throw ExecutionException with the TerminalException as its cause. A
     * success reaches the AssertionError, which the catch does not take.
     */
    fun error(): TerminalException.TerminalErrorCode = try {
        throw AssertionError("succeeded with ${result<Any?>()}")
    } catch (e: ExecutionException) {
        (e.cause as TerminalException).errorCode
    }
}
