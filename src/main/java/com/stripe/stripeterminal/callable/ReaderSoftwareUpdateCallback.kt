/*
 * Callback for an update check; success may carry null.
 */
package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate

interface ReaderSoftwareUpdateCallback : ErrorCallback {
    fun onSuccess(update: ReaderSoftwareUpdate?)
}
