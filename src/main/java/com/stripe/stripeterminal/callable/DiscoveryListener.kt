/*
 * Listener with a single callback that receives reader lists while discovery runs.
 */
package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.model.external.Reader

/**
 * Receives the readers found while discovery runs; one of them is then passed to connectReader.
 */
interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<Reader>)
}
