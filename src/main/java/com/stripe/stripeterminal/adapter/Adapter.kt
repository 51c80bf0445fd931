/*
 * Abstracts the card reader behind blocking calls. TerminalSession calls discover, connect,
 * collect, read and update on its operation thread and waits for each to return or throw. The
 * cancel calls run on another thread and end the waiting call early. Card reads return
 * PaymentMethodData, which the session attaches to a PaymentIntent or sends on.
 */
package com.stripe.stripeterminal.adapter

import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateListener
import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.internal.PaymentMethodData

/**
 * The card reader. Every call blocks on TerminalSession's operation thread, except the two cancel
 * calls, which come from the caller's thread and end the blocked call. A reader that connects or
 * disconnects sets TerminalStatusManager.connectedReader.
 */
internal interface Adapter {
    /**
     * Reports readers to the listener until cancelDiscoverReaders. A cancel for a connect
     * (connecting = true) returns; any other cancel throws.
     */
    @Throws(TerminalException::class)
    fun discoverReaders(config: DiscoveryConfiguration, listener: DiscoveryListener)

    /**
     * Runs on the caller's thread while discoverReaders is still blocked; connecting chooses
     * whether that blocked call returns or throws.
     */
    fun cancelDiscoverReaders(connecting: Boolean)

    /**
     * Returns the reader as connected; the connect also sets
     * TerminalStatusManager.connectedReader.
     */
    @Throws(TerminalException::class)
    fun connectReader(reader: Reader): Reader

    @Throws(TerminalException::class)
    fun disconnectReader()

    /**
     * Blocks until a card is read or the read is cancelled; listener receives the reader's prompts
     * meanwhile.
     */
    @Throws(TerminalException::class)
    fun collectPaymentMethod(
        intent: PaymentIntent,
        listener: ReaderDisplayListener
    ): PaymentMethodData

    /**
     * Ends a blocked collectPaymentMethod or readReusableCard with a TerminalException.
     */
    fun cancelCollectPaymentMethod()

    @Throws(TerminalException::class)
    fun readReusableCard(listener: ReaderDisplayListener): PaymentMethodData

    @Throws(TerminalException::class)
    fun checkForUpdate(): ReaderSoftwareUpdate?

    @Throws(TerminalException::class)
    fun installUpdate(update: ReaderSoftwareUpdate, listener: ReaderSoftwareUpdateListener)
}
