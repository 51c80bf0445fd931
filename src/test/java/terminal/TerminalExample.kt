/*
 * Runs one card payment end to end through a TerminalSession: reader discovery, connection,
 * payment intent creation, card collection and processing, against a PaymentsApiServer started on
 * this machine. Each asynchronous step reports through a Step, which turns the session's success
 * or failure callback into a CompletableFuture that the test thread awaits, so the steps run
 * strictly one after another. One TerminalStatusManager is shared by the reader adapter, the
 * request factory and the session. The server is stopped in finally whichever step fails.
 */
package terminal

import android.Manifest
import com.stripe.stripeterminal.ConnectionTokenManager
import com.stripe.stripeterminal.LocationHandler
import com.stripe.stripeterminal.LocationServicesValidator
import com.stripe.stripeterminal.TerminalSession
import com.stripe.stripeterminal.TerminalStatusManager
import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.api.ApiRequestFactory
import com.stripe.stripeterminal.callable.Callback
import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.PaymentIntentCallback
import com.stripe.stripeterminal.callable.ReaderCallback
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.PaymentIntentParameters
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.internal.ApplicationInformation
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The terminal SDK part's example: one card payment with the simulated card reader, against the
 * payments API stand-in started on this machine. It needs an Android Context, so Robolectric
 * hosts it:
 *   mvn -B test -Dtest=TerminalExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class TerminalExample {

    @Test
    fun takeACardPayment() {
        val context = RuntimeEnvironment.getApplication()
        // Granted through the Robolectric shadow before the session's location parts are built
        // from this context.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val server = PaymentsApiServer()
        // start() returns the base URL that ApiClient is given below.
        val baseUrl = server.start()
        println("payments API stand-in at $baseUrl")

        // The same instance goes to the reader adapter, the request factory and the session, so
        // they share one status.
        val statusManager = TerminalStatusManager()
        val session = TerminalSession(
            SimulatedReaderAdapter(statusManager),
            ApiClient(baseUrl, OkHttpClient()),
            ApiRequestFactory(
                ApplicationInformation(context), LocationHandler(context), statusManager
            ),
            LocationServicesValidator(context),
            statusManager,
            // The app's backend would hand out connection tokens; the stand-in takes any.
            ConnectionTokenManager { "example_connection_token" }
        )
        try {
            // Made before discovery starts, because the listener connects from inside its callback
            // and needs this Step already in place.
            val connected = Step<Reader>()
            val discovered = Step<Unit>()
            session.discoverReaders(DiscoveryConfiguration(), object : DiscoveryListener {
                override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                    println("discovered: ${readers.map { it.serialNumber }}")
                    // Connects to the first reader reported; first() throws NoSuchElementException
                    // on an empty list, and if updates repeat, the Step keeps only the first
                    // result.
                    session.connectReader(readers.first(), connected)
                }
            }, discovered)
            // Discovery's own completion comes through the argument-less onSuccess, hence
            // Step<Unit>; it is awaited before the connection result.
            discovered.await()
            val reader = connected.await()
            println("connected: ${reader.serialNumber}, account ${reader.accountId}, " +
                "${session.connectionStatus}, ${session.paymentStatus}")

            val created = Step<PaymentIntent>()
            val params = PaymentIntentParameters(amount = 1999L, currency = "usd")
            session.createPaymentIntent(params, created)
            val intent = created.await()
            println("created: $intent")

            val collected = Step<PaymentIntent>()
            // An empty object compiles only because every ReaderDisplayListener member has a
            // default body; nothing here reacts to display events.
            session.collectPaymentMethod(intent, object : ReaderDisplayListener {}, collected)
            println("collected: card read for ${collected.await().id}")

            val processed = Step<PaymentIntent>()
            // Processing gets the intent from creation, not the one that collection returned.
            session.processPayment(intent, processed)
            println("processed: ${processed.await()}")
        } finally {
            server.stop()
        }
    }

    /** One step's result, from whichever callback the session calls. */
    private class Step<T> : Callback, ReaderCallback, PaymentIntentCallback {
        /**
         * Typed Any? because the callbacks complete it with Unit, a Reader or a PaymentIntent; a
         * second completion is ignored, so only the first result counts.
         */
        private val result = CompletableFuture<Any?>()

        override fun onSuccess() {
            result.complete(Unit)
        }

        override fun onSuccess(reader: Reader) {
            result.complete(reader)
        }

        override fun onSuccess(paymentIntent: PaymentIntent) {
            result.complete(paymentIntent)
        }

        /**
         * Makes await throw an ExecutionException that wraps this TerminalException.
         */
        override fun onFailure(e: TerminalException) {
            result.completeExceptionally(e)
        }

        /**
         * get waits at most ten seconds, then throws TimeoutException; the cast is unchecked
         * because T is erased, so a wrong type only fails where the value is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun await(): T = result.get(10, TimeUnit.SECONDS) as T
    }
}
