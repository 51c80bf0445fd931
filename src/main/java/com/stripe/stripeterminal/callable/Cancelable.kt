/*
 * Wraps a TerminalSession operation for callers, exposing only completion state and cancel.
 */
package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.TerminalSession

/**
 * Returned by the operations that can be canceled.
 */
class Cancelable internal constructor(
    private val operation: TerminalSession.CancelableOperation
) {
    val isCompleted: Boolean
        get() = operation.isCompleted

    /**
     * Only starts the cancel; the outcome arrives later through callback.
     */
    fun cancel(callback: Callback) {
        operation.startCancel(callback)
    }
}
