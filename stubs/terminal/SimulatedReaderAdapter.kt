// Stand-in for the card reader device: a simulated reader behind the terminal SDK part's Adapter.
// It connects at once, "reads" a fixed test card after a short pause, and offers one software
// update.
package terminal

import com.stripe.stripeterminal.TerminalStatusManager
import com.stripe.stripeterminal.adapter.Adapter
import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateListener
import com.stripe.stripeterminal.model.external.DeviceType
import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.ReadMethod
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Presents one fixed reader to discovery, then blocks until cancelDiscoverReaders ends the wait,
 * quietly when the cancel is for a connect. Connect and disconnect only set or clear the status
 * manager's connected reader. Card reads wait 200 ms on a cancel future and then return fixed card
 * data, so a cancel must arrive within that window to raise CANCELED. The update check compares
 * version strings, and installing only overwrites the reader's version and ignores the listener.
 */
internal class SimulatedReaderAdapter(private val statusManager: TerminalStatusManager) : Adapter {
    private val reader = Reader(
        "rdr_simulated", SERIAL_NUMBER, DeviceType.CHIPPER_2X, "1.00.03", isSimulated = true
    )

    /** The blocked calls' cancel signals; discovery's completes with true for a connect. */
    private val discoveryCancel = AtomicReference<CompletableFuture<Boolean>?>()
    private val cardCancel = AtomicReference<CompletableFuture<Boolean>?>()
    private val swipeCount = AtomicInteger()

    override fun discoverReaders(config: DiscoveryConfiguration, listener: DiscoveryListener) {
        val cancel = armCancel(discoveryCancel)
        listener.onUpdateDiscoveredReaders(listOf(reader))
        waitUnlessCanceled(discoveryCancel, cancel, Long.MAX_VALUE)
    }

    override fun cancelDiscoverReaders(connecting: Boolean) {
        discoveryCancel.getAndSet(null)?.complete(connecting)
    }

    /** There is one reader, so connecting always connects it. */
    override fun connectReader(reader: Reader): Reader {
        statusManager.connectedReader = this.reader
        return this.reader
    }

    override fun disconnectReader() {
        statusManager.connectedReader = null
    }

    /** An inserted chip card: the EMV data carries the card number and the intent's amount. */
    override fun collectPaymentMethod(
        intent: PaymentIntent,
        listener: ReaderDisplayListener
    ): PaymentMethodData {
        waitUnlessCanceled(cardCancel, armCancel(cardCancel), CARD_WAIT_MILLIS)
        val tlv = "5A08${CARD_NUMBER}9F0206" + "%012d".format(intent.amount)
        return PaymentMethodData(ReadMethod.CONTACT_EMV, tlv = tlv)
    }

    override fun cancelCollectPaymentMethod() {
        cardCancel.getAndSet(null)?.complete(false)
    }

    /** A swiped card: track 2 with a key serial number that counts up with every swipe. */
    override fun readReusableCard(listener: ReaderDisplayListener): PaymentMethodData {
        waitUnlessCanceled(cardCancel, armCancel(cardCancel), CARD_WAIT_MILLIS)
        val ksn = KSN_PREFIX + "%05X".format(swipeCount.incrementAndGet())
        return PaymentMethodData(ReadMethod.MAGNETIC_STRIPE_TRACK_2, track2 = TRACK_2, ksn = ksn)
    }

    override fun checkForUpdate(): ReaderSoftwareUpdate? {
        return if (reader.softwareVersion < LATEST_VERSION) {
            ReaderSoftwareUpdate(LATEST_VERSION)
        } else {
            null
        }
    }

    override fun installUpdate(
        update: ReaderSoftwareUpdate,
        listener: ReaderSoftwareUpdateListener
    ) {
        reader.softwareVersion = update.version
    }

    private fun armCancel(pending: AtomicReference<CompletableFuture<Boolean>?>) =
        CompletableFuture<Boolean>().also { pending.set(it) }

    /**
     * Waits up to millis for a cancel. A cancel for a connect ends the wait quietly; any other
     * ends the blocked call with CANCELED.
     */
    private fun waitUnlessCanceled(
        pending: AtomicReference<CompletableFuture<Boolean>?>,
        cancel: CompletableFuture<Boolean>,
        millis: Long
    ) {
        try {
            if (!cancel.get(millis, TimeUnit.MILLISECONDS)) {
                throw TerminalException(
                    TerminalException.TerminalErrorCode.CANCELED,
                    "The reader operation was canceled."
                )
            }
        } catch (e: TimeoutException) {
            // Not canceled: the card was presented.
        } finally {
            pending.compareAndSet(cancel, null)
        }
    }

    companion object {
        private const val SERIAL_NUMBER = "SIMULATOR-1"
        private const val LATEST_VERSION = "1.00.04"
        private const val CARD_WAIT_MILLIS = 200L
        private const val CARD_NUMBER = "4111111111111111"
        private const val TRACK_2 = "$CARD_NUMBER=29121010000000000000"
        private const val KSN_PREFIX = "FFFF9876543210E"
    }
}
