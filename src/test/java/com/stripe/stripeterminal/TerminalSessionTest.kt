/*
 * Runs a TerminalSession built from real collaborators against a local payments API server and a
 * simulated reader, under Robolectric. Most tests first discover and connect the reader, then
 * drive one operation through an Outcome and check both its result and the session's connection
 * and payment status. The cancel tests queue operations behind a running discovery, to check that
 * a cancel skips, ends or fails an operation depending on whether it has started or finished.
 */
package com.stripe.stripeterminal

import android.Manifest
import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.api.ApiRequestFactory
import com.stripe.stripeterminal.callable.Callback
import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateListener
import com.stripe.stripeterminal.model.external.ConnectionStatus
import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.PaymentIntentParameters
import com.stripe.stripeterminal.model.external.PaymentMethod
import com.stripe.stripeterminal.model.external.PaymentStatus
import com.stripe.stripeterminal.model.external.ReadReusableCardParameters
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.external.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.model.internal.ApplicationInformation
import com.stripe.stripeterminal.model.internal.ReadMethod
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import terminal.PaymentsApiServer
import terminal.SimulatedReaderAdapter

@RunWith(RobolectricTestRunner::class)
class TerminalSessionTest {
    private val server = PaymentsApiServer()
    /**
     * JUnit builds a new instance per test, so each test gets its own server and session, and
     * server.start() supplies the base URL.
     */
    private val session = newSession(server.start())
    /**
     * Overrides nothing, so every display callback falls back to the interface's defaults.
     */
    private val display = object : ReaderDisplayListener {}

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun discoversAndConnectsTheReader() {
        val reader = connect()

        assertTrue(reader.isSimulated)
        assertNotNull(reader.accountId)
        assertNotNull(session.stripeSessionToken)
        // The same Reader object that discovery handed out becomes the connected reader.
        assertSame(reader, session.connectedReader)
        assertEquals(ConnectionStatus.CONNECTED, session.connectionStatus)
        assertEquals(PaymentStatus.READY, session.paymentStatus)
        // connectReader only works while discovering
        val again = Outcome().also { session.connectReader(reader, it) }
        assertEquals(TerminalErrorCode.MUST_BE_DISCOVERING_TO_CONNECT, again.error())
    }

    @Test
    fun disconnectsTheReader() {
        connect()
        // result<Unit>() blocks until the disconnect callback fires, so the checks below see the
        // finished state.
        Outcome().also { session.disconnectReader(it) }.result<Unit>()

        assertNull(session.connectedReader)
        assertEquals(ConnectionStatus.NOT_CONNECTED, session.connectionStatus)
        assertEquals(PaymentStatus.NOT_READY, session.paymentStatus)
    }

    @Test
    fun createsAndRetrievesPaymentIntent() {
        connect()
        val created = createIntent()
        val retrieved = Outcome().also {
            // clientSecret is nullable in the type, and !! fails the test here if it is missing.
            session.retrievePaymentIntent(created.clientSecret!!, it)
        }.result<PaymentIntent>()

        assertEquals(created.id, retrieved.id)
        // 1250 and usd are what createIntent sent, read back through a separate retrieve.
        assertEquals(1250L, retrieved.amount)
        assertEquals("usd", retrieved.currency)
    }

    @Test
    fun cancelsPaymentIntent() {
        connect()
        val created = createIntent()
        val canceled = Outcome().also { session.cancelPaymentIntent(created, it) }
            .result<PaymentIntent>()

        assertEquals(created.id, canceled.id)
        assertEquals("canceled", canceled.status)
    }

    @Test
    fun collectsPaymentMethodIntoTheIntent() {
        connect()
        val intent = createIntent()
        val collected = Outcome().also { session.collectPaymentMethod(intent, display, it) }
            .result<PaymentIntent>()

        // Collection fills the given intent in place and hands the same object back.
        assertSame(intent, collected)
        assertEquals(ReadMethod.CONTACT_EMV, collected.paymentMethodData!!.readMethod)
        // The amount 1250 ends the TLV, zero-padded to twelve digits.
        assertTrue(collected.paymentMethodData!!.tlv!!.endsWith("000000001250"))
    }

    @Test
    fun processesCollectedPaymentOnly() {
        connect()
        val intent = createIntent()
        val notCollected = Outcome().also { session.processPayment(intent, it) }
        // Processing before collection fails with this code, and the same intent can still be
        // collected and processed afterwards.
        assertEquals(TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT, notCollected.error())

        Outcome().also { session.collectPaymentMethod(intent, display, it) }.result<PaymentIntent>()
        val processed = Outcome().also { session.processPayment(intent, it) }
            .result<PaymentIntent>()

        assertEquals(intent.id, processed.id)
        assertEquals("succeeded", processed.status)
        // Back to READY after processing, unlike collection alone, which leaves WAITING_FOR_INPUT.
        assertEquals(PaymentStatus.READY, session.paymentStatus)
    }

    @Test
    fun checksForAndInstallsUpdate() {
        val reader = connect()
        val update = Outcome().also { session.checkForUpdate(it) }.result<ReaderSoftwareUpdate>()
        Outcome().also {
            session.installUpdate(update, object : ReaderSoftwareUpdateListener {}, it)
        }.result<Unit>()

        // The connected Reader object itself takes the new version, and a second check finds no
        // update and returns null.
        assertEquals(update.version, reader.softwareVersion)
        assertNull(Outcome().also { session.checkForUpdate(it) }.result<ReaderSoftwareUpdate?>())
    }

    @Test
    fun readsReusableCard() {
        connect()
        val params = ReadReusableCardParameters("cus_1", mapOf("order" to "7"))
        val paymentMethod = Outcome().also { session.readReusableCard(params, display, it) }
            .result<PaymentMethod>()

        // The id prefix, customer and metadata show the card came back as a payment method
        // carrying the given parameters.
        assertTrue(paymentMethod.id.startsWith("pm_"))
        assertEquals("cus_1", paymentMethod.customer)
        assertEquals(mapOf("order" to "7"), paymentMethod.metadata)
        assertEquals(PaymentStatus.READY, session.paymentStatus)
    }

    @Test
    fun cancelEndsRunningDiscovery() {
        // Released on the first discovered-readers update, so the cancel below happens while
        // discovery is running.
        val found = CountDownLatch(1)
        val discovery = Outcome()
        val listener = object : DiscoveryListener {
            override fun onUpdateDiscoveredReaders(readers: List<Reader>) = found.countDown()
        }
        val cancelable = session.discoverReaders(DiscoveryConfiguration(), listener, discovery)
        assertTrue(found.await(10, TimeUnit.SECONDS))

        // Waits for the cancel's own callback before the discovery's outcome is checked.
        Outcome().also { cancelable.cancel(it) }.result<Unit>()

        // The cancel succeeds, the discovery callback gets CANCELED, and the cancelable is not
        // marked completed.
        assertEquals(TerminalErrorCode.CANCELED, discovery.error())
        assertFalse(cancelable.isCompleted)
    }

    @Test
    fun cancelBeforeTheRunSkipsTheOperation() {
        val found = CountDownLatch(1)
        lateinit var reader: Reader
        val listener = object : DiscoveryListener {
            override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                reader = readers.single()
                found.countDown()
            }
        }
        session.discoverReaders(DiscoveryConfiguration(), listener, Outcome())
        assertTrue(found.await(10, TimeUnit.SECONDS))
        // Queued behind the running discovery, so each is canceled before it starts.
        val skipped = listOf(Outcome(), Outcome(), Outcome(), Outcome())
        val cancelables = listOf(
            session.discoverReaders(DiscoveryConfiguration(), listener, skipped[0]),
            session.collectPaymentMethod(PaymentIntent("pi_1"), display, skipped[1]),
            session.readReusableCard(ReadReusableCardParameters(), display, skipped[2]),
            session.installUpdate(
                ReaderSoftwareUpdate("1.00.04"), object : ReaderSoftwareUpdateListener {},
                skipped[3]
            )
        )
        // Each cancel reports into its own Calls, so the check below can see it fired exactly
        // once.
        val cancels = cancelables.map { Calls().also { calls -> it.cancel(calls) } }

        // The running discovery is still tracked, so the connect, queued last, works.
        Outcome().also { session.connectReader(reader, it) }.result<Reader>()
        cancels.forEach { assertEquals(listOf<Any>("success"), it) }
        // None of the four skipped operations ever reported success or failure.
        skipped.forEach { assertFalse(it.isDone) }
        // The reader still has version 1.00.03, so the queued install of 1.00.04 never ran.
        assertEquals("1.00.03", reader.softwareVersion)
    }

    @Test
    fun cancelAfterCompletionFails() {
        val connected = Outcome()
        val discovered = Outcome()
        val listener = object : DiscoveryListener {
            // Connecting from inside the listener happens while discovery is still running, which
            // connectReader requires.
            override fun onUpdateDiscoveredReaders(readers: List<Reader>) =
                session.connectReader(readers.single(), connected)
        }
        val discovery = session.discoverReaders(DiscoveryConfiguration(), listener, discovered)
        discovered.result<Unit>()
        // Discovery and connection each complete their own Outcome, and they are awaited in this
        // order.
        connected.result<Reader>()
        val intent = createIntent()
        val collected = Outcome()
        val collect = session.collectPaymentMethod(intent, display, collected)
        collected.result<PaymentIntent>()

        listOf(discovery, collect).forEach {
            val calls = Calls().also { calls -> it.cancel(calls) }
            // Once an operation has completed, its cancel reports CANCEL_FAILED exactly once and
            // never success.
            assertEquals(listOf<Any>(TerminalErrorCode.CANCEL_FAILED), calls)
        }
        // Collection without processing leaves the session waiting for input.
        assertEquals(PaymentStatus.WAITING_FOR_INPUT, session.paymentStatus)
    }

    @Test
    fun clearedCredentialsEndTheSession() {
        connect()
        // The next API call fails with SESSION_EXPIRED, and the session also drops its account and
        // its connection.
        session.clearCachedCredentials()
        val create = Outcome().also { session.createPaymentIntent(PaymentIntentParameters(), it) }

        assertEquals(TerminalErrorCode.SESSION_EXPIRED, create.error())
        assertNull(session.accountId)
        assertEquals(ConnectionStatus.NOT_CONNECTED, session.connectionStatus)
    }

    private fun connect() = connect(session)

    private fun createIntent(): PaymentIntent {
        val params = PaymentIntentParameters(amount = 1250L, currency = "usd")
        // The type of result() is taken from the declared return type, PaymentIntent.
        return Outcome().also { session.createPaymentIntent(params, it) }.result()
    }

    /** Every call a cancel callback receives: "success" or the error code. */
    private class Calls : CopyOnWriteArrayList<Any>(), Callback {
        override fun onSuccess() {
            // The list is concurrent, so a callback on another thread can add to it while the test
            // reads.
            add("success")
        }

        override fun onFailure(e: TerminalException) {
            add(e.errorCode)
        }
    }

    companion object {
        /** Discovers the simulated reader and connects it from the discovery listener. */
        internal fun connect(session: TerminalSession): Reader {
            // Waits for discovery to finish before reading the connected reader, and single()
            // fails if discovery reports anything but exactly one reader.
            val connected = Outcome()
            val discovery = Outcome()
            session.discoverReaders(DiscoveryConfiguration(), object : DiscoveryListener {
                override fun onUpdateDiscoveredReaders(readers: List<Reader>) =
                    session.connectReader(readers.single(), connected)
            }, discovery)
            discovery.result<Unit>()
            return connected.result()
        }

        /** A session built from its real collaborators, against the payments API at baseUrl. */
        internal fun newSession(baseUrl: String): TerminalSession {
            val context = RuntimeEnvironment.getApplication()
            // Granted on the Robolectric application before any collaborator receives the context.
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            // One status manager instance goes to the adapter, the request factory and the
            // session.
            val statusManager = TerminalStatusManager()
            // The token provider returns a fixed string, so no token server is involved.
            return TerminalSession(
                SimulatedReaderAdapter(statusManager),
                ApiClient(baseUrl, OkHttpClient()),
                ApiRequestFactory(
                    ApplicationInformation(context), LocationHandler(context), statusManager
                ),
                LocationServicesValidator(context),
                statusManager,
                ConnectionTokenManager { "connection_token_for_tests" }
            )
        }
    }
}
