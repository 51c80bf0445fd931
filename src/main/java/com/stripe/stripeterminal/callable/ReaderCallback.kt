/*
 * Callback that delivers a reader on success or an error.
 */
package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.model.external.Reader

interface ReaderCallback : ErrorCallback {
    fun onSuccess(reader: Reader)
}
