/*
 * Common failure method that every result callback in this package extends.
 */
package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.model.external.TerminalException

interface ErrorCallback {
    fun onFailure(e: TerminalException)
}
