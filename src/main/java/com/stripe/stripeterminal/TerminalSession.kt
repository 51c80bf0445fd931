/*
 * Runs reader and payment requests as operation objects on one single-thread executor, so they
 * execute one at a time in the order they were queued. Each public method builds an operation and
 * queues it. When its turn comes, the operation held in operationInProgress is either dropped, if
 * it is an internal placeholder, or failed, and the new one becomes current. Operations call the
 * adapter, API client and status manager, then finish through onSuccess or onFailure, which log
 * the result, reset operationInProgress to the idle placeholder and notify the caller. Connecting
 * a reader fills the cached account id and session tokens that later API requests carry.
 */
package com.stripe.stripeterminal

import com.google.common.annotations.VisibleForTesting
import com.stripe.stripeterminal.adapter.Adapter
import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.api.ApiRequestFactory
import com.stripe.stripeterminal.callable.Callback
import com.stripe.stripeterminal.callable.Cancelable
import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.ErrorCallback
import com.stripe.stripeterminal.callable.PaymentIntentCallback
import com.stripe.stripeterminal.callable.PaymentMethodCallback
import com.stripe.stripeterminal.callable.ReaderCallback
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateCallback
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateListener
import com.stripe.stripeterminal.log.Log
import com.stripe.stripeterminal.log.SdkRequest
import com.stripe.stripeterminal.log.SdkResponse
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
import com.stripe.stripeterminal.model.internal.PaymentMethodData

import java.util.concurrent.Executors

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so the cached tokens, the executor and the current-operation state are shared by
 * every user of the injected instance.
 */
@Singleton
internal open class TerminalSession @Inject constructor(
    private val adapter: Adapter,
    private val apiClient: ApiClient,
    private val apiRequestFactory: ApiRequestFactory,
    private val locationValidator: LocationServicesValidator,
    private val statusManager: TerminalStatusManager,
    private val tokenManager: ConnectionTokenManager
) {
    /**
     * Set from the activate-reader response while connecting; within this class only
     * clearCachedCredentials clears it, and a SESSION_EXPIRED failure leaves it in place.
     */
    open var accountId: String? = null
    /**
     * Set from the RPC session response while connecting; cleared by clearCachedCredentials and by
     * any SESSION_EXPIRED failure.
     */
    open var rpcSessionToken: String? = null
    /**
     * Passed to every payment intent and payment method request. It stays null until a connect
     * reaches activation, and is null again after clearing or session expiry.
     */
    var stripeSessionToken: String? = null
        private set

    /**
     * One thread runs all queued operations, so an operation that blocks inside the adapter holds
     * back every operation queued after it.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * NullOperation marks the idle state. onSuccess, onFailure, onCancelSuccess and reset all
     * write this field back to an idle placeholder.
     */
    private var operationInProgress: Operation = NullOperation()

    val connectedReader: Reader?
        get() = statusManager.connectedReader

    val connectionStatus: ConnectionStatus
        get() = statusManager.connectionStatus

    val paymentStatus: PaymentStatus
        get() = statusManager.paymentStatus

    fun discoverReaders(
        config: DiscoveryConfiguration,
        listener: DiscoveryListener,
        callback: Callback
    ): Cancelable {
        // The handle wraps the same instance that was queued, so a cancel can reach the operation
        // even before its turn on the executor.
        return DiscoverReadersOperation(config, listener, callback).also {
            enqueueOperation(it)
        }.let { Cancelable(it) }
    }

    fun connectReader(reader: Reader, callback: ReaderCallback) {
        // Reads the current operation on the caller's thread and compares exact classes. Example:
        // if discovery already finished through onSuccess, the field holds NullOperation, so the
        // call fails immediately and nothing is queued.
        if (operationInProgress.javaClass != DiscoverReadersOperation::class.java) {
            callback.onFailure(
                TerminalException(
                    TerminalException.TerminalErrorCode.MUST_BE_DISCOVERING_TO_CONNECT,
                    "You must be actively discovering readers in order for connectReader to succeed."
                )
            )
            return
        }

        // The connect task cannot start on the single executor thread until the discovery task
        // returns, so discovery is canceled first, here on the caller's thread.
        adapter.cancelDiscoverReaders(true)
        enqueueOperation(ConnectReaderOperation(reader, callback))
    }

    fun disconnectReader(callback: Callback) {
        enqueueOperation(DisconnectReaderOperation(callback))
    }

    /**
     * Uses whatever stripeSessionToken is cached when the task runs, not when it is queued.
     */
    fun createPaymentIntent(params: PaymentIntentParameters, callback: PaymentIntentCallback) {
        enqueueOperation(CreatePaymentIntentOperation(params, callback))
    }

    fun retrievePaymentIntent(
        clientSecret: String,
        callback: PaymentIntentCallback
    ) {
        enqueueOperation(RetrievePaymentIntentOperation(clientSecret, callback))
    }

    fun collectPaymentMethod(
        intent: PaymentIntent,
        listener: ReaderDisplayListener,
        callback: PaymentIntentCallback
    ): Cancelable {
        // On success the payment method data is stored on the given intent object, which
        // processPayment later requires.
        return CollectPaymentMethodOperation(intent, listener, callback).also {
            enqueueOperation(it)
        }.let { Cancelable(it) }
    }

    fun processPayment(intent: PaymentIntent, callback: PaymentIntentCallback) {
        enqueueOperation(ProcessPaymentOperation(intent, callback))
    }

    fun cancelPaymentIntent(intent: PaymentIntent, callback: PaymentIntentCallback) {
        enqueueOperation(CancelPaymentIntentOperation(intent, callback))
    }

    fun checkForUpdate(callback: ReaderSoftwareUpdateCallback): Cancelable {
        return CheckForUpdateOperation(callback).also {
            enqueueOperation(it)
        }.let { Cancelable(it) }
    }

    fun installUpdate(
        update: ReaderSoftwareUpdate,
        listener: ReaderSoftwareUpdateListener,
        callback: Callback
    ): Cancelable {
        return InstallUpdateOperation(update, listener, callback).also {
            enqueueOperation(it)
        }.let { Cancelable(it) }
    }

    fun readReusableCard(
        params: ReadReusableCardParameters,
        listener: ReaderDisplayListener,
        callback: PaymentMethodCallback
    ): Cancelable {
        return ReadReusableCardOperation(params, listener, callback).also {
            enqueueOperation(it)
        }.let { Cancelable(it) }
    }

    /**
     * Only the cached credentials are cleared; the reader connection and the current operation are
     * untouched.
     */
    fun clearCachedCredentials() {
        accountId = null
        rpcSessionToken = null
        stripeSessionToken = null
    }

    @VisibleForTesting
    fun reset() {
        // Writes the field directly, outside the executor, and the dropped operation's callback is
        // never notified.
        operationInProgress = NullOperation()
    }

    private fun enqueueOperation(operation: Operation) {
        // The body runs on the executor thread. Example: queue A, then B. When B's task starts, A
        // has finished and reset the field to NullOperation through onSuccess or onFailure, so
        // only the no-op cancel runs before B starts.
        executor.submit(Runnable {
            if (operationInProgress is InternalOperation) {
                (operationInProgress as InternalOperation).cancel()
            } else {
                // An external operation is still current here only if its run returned without
                // reaching onSuccess or onFailure. Its caller then receives UNEXPECTED_SDK_ERROR
                // before the new operation starts.
                operationInProgress.onFailure(
                    TerminalException(
                        TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Operation in progress wasn't completed before starting new operation"
                    )
                )
            }
            operationInProgress = operation
            operationInProgress.run()
        })
    }

    private fun emergencyDisconnectReader() {
        // Failures are only logged as warnings, so the error already being reported to the caller
        // is not replaced by a disconnect error.
        try {
            adapter.disconnectReader()
        } catch (e: TerminalException) {
            LOGGER.w(e)
        }
    }

    /**
     * started becomes true when run begins, but completed becomes true only on success, so a
     * failed operation reads as started and not completed.
     */
    abstract inner class Operation {
        var started = false
        var completed = false

        internal open fun run() {
            started = true
        }

        internal open fun onFailure(e: TerminalException) {
            LOGGER.e(e)
            // Returning to idle means the next queued operation is not failed as unfinished.
            operationInProgress = NullOperation()
        }

        internal open fun onSuccess() {
            completed = true
            operationInProgress = NullOperation()
        }
    }

    /**
     * Placeholder for the idle state. Because it is an InternalOperation, replacing it calls only
     * the no-op cancel instead of a failure callback.
     */
    private inner class NullOperation : InternalOperation()

    open inner class InternalOperation : Operation() {

        fun cancel() {
            // no op
        }
    }

    /**
     * Holds the caller's callback, which subclasses cast back to the specific type they were built
     * with. run(request) opens a logged operation, and onSuccess(response) or onFailure closes it.
     */
    abstract inner class ExternalOperation(
        val callback: ErrorCallback
    ) : Operation() {

        val isCompleted: Boolean
            get() = completed

        override fun onFailure(e: TerminalException) {
            // The base call logs the error and returns the session to idle before the
            // session-expiry handling and the caller's callback.
            super.onFailure(e)

            // An expired session clears both session tokens but not accountId, and forces the
            // reader to disconnect.
            if (e.errorCode == TerminalException.TerminalErrorCode.SESSION_EXPIRED) {
                rpcSessionToken = null
                stripeSessionToken = null
                emergencyDisconnectReader()
            }

            LOGGER.endOperation(SdkResponse.failure(e))
            callback.onFailure(e)
        }

        open fun run(request: SdkRequest) {
            // Setting started happens first, so a concurrent startCancel now treats the operation
            // as running.
            super.run()
            LOGGER.startOperation(request)
        }

        internal open fun onSuccess(response: SdkResponse) {
            // Marks the operation completed and idle before the end of the logged operation is
            // recorded.
            super.onSuccess()
            LOGGER.endOperation(response)
        }
    }

    /**
     * Protocol: a cancel before run marks canceled and succeeds at once; a cancel after success
     * fails with CANCEL_FAILED; a cancel while running is left to the subclass's startCancel
     * override.
     */
    abstract inner class CancelableOperation(
        callback: ErrorCallback
    ) : ExternalOperation(callback) {
        /**
         * True only when the cancel arrived before run started.
         */
        var canceled = false
        /**
         * Recorded on every startCancel call; a non-null value later means a cancel was requested.
         */
        private var cancellationCallback: Callback? = null

        @Synchronized
        internal open fun startCancel(callback: Callback) {
            // For a running operation this method only records the callback; subclasses without an
            // override leave it to onSuccess to answer.
            cancellationCallback = callback
            if (!started) {
                canceled = true
                cancellationCallback!!.onSuccess()
            } else if (completed) {
                cancellationCallback!!.onFailure(
                    TerminalException(
                        TerminalException.TerminalErrorCode.CANCEL_FAILED,
                        "Operation completed before it could be canceled"
                    )
                )
            }
        }

        /**
         * A cancel that came first ends the operation here, on the operation thread: it is neither
         * logged nor left tracked, and the subclass's run skips the work.
         */
        @Synchronized
        override fun run(request: SdkRequest) {
            // This and startCancel lock the same operation, so a cancel either sets canceled
            // before this check or sees started as true afterwards.
            if (canceled) operationInProgress = NullOperation() else super.run(request)
        }

        override fun onSuccess(response: SdkResponse) {
            super.onSuccess(response)
            // A cancel recorded while the operation ran lost the race. Its callback gets
            // CANCEL_FAILED before the subclass passes the result to the main callback.
            if (cancellationCallback != null) {
                cancellationCallback!!.onFailure(
                    TerminalException(
                        TerminalException.TerminalErrorCode.CANCEL_FAILED,
                        "Operation completed before it could be canceled"
                    )
                )
            }
        }

        /**
         * Needs a recorded cancellation callback, so it may only follow startCancel. Returning to
         * idle keeps the next operation from failing this one as unfinished.
         */
        fun onCancelSuccess() {
            operationInProgress = NullOperation()
            cancellationCallback!!.onSuccess()
        }

        fun onCancelFailure(e: TerminalException) {
            cancellationCallback!!.onFailure(e)
        }
    }

    private inner class ConnectReaderOperation(
        private val reader: Reader,
        callback: ReaderCallback
    ) : ExternalOperation(callback) {

        /**
         * Runs on the executor thread, so the connection status check reflects the state at run
         * time, not at the time connectReader was called.
         */
        override fun run() {
            super.run(SdkRequest.connectReader(reader))
            try {
                if (connectionStatus != ConnectionStatus.NOT_CONNECTED) {
                    throw TerminalException(
                        TerminalException.TerminalErrorCode.ALREADY_CONNECTED_TO_READER,
                        "You must disconnect from reader before starting a new connection."
                    )
                }

                // Order matters: the adapter connects first, then one connection token is used for
                // both the RPC session and the reader activation, and activation needs the
                // connected reader.
                val connectedReader = adapter.connectReader(reader)

                val connectionToken = tokenManager.getToken()
                val rpcSessionResponse = apiClient.generatePosRpcSession(
                    apiRequestFactory.generatePosRpcSession(connectionToken)
                )
                rpcSessionToken = rpcSessionResponse.rpcSessionToken

                val activateReaderResponse = apiClient.activateReader(
                    apiRequestFactory.activateReader(connectedReader, connectionToken)
                )
                accountId = activateReaderResponse.accountId
                stripeSessionToken = activateReaderResponse.stripeSessionToken

                connectedReader.activate(activateReaderResponse)

                LOGGER.i(null, "reader_id", connectedReader.id)
                onSuccess(connectedReader)
            } catch (e: TerminalException) {
                // Example: if activateReader throws after the adapter connected, the half-set-up
                // connection is dropped. ALREADY_CONNECTED_TO_READER is raised before any
                // connecting, so the existing connection is kept.
                if (e.errorCode != TerminalException.TerminalErrorCode.ALREADY_CONNECTED_TO_READER) {
                    emergencyDisconnectReader()
                }
                onFailure(e)
            }
        }

        internal fun onSuccess(reader: Reader) {
            super.onSuccess(SdkResponse.success(reader))
            // The status manager is set ready for payment before the caller's callback runs.
            statusManager.readyForPayment()
            (callback as ReaderCallback).onSuccess(reader)
        }
    }

    private inner class DisconnectReaderOperation(
        callback: Callback
    ) : ExternalOperation(callback) {

        override fun run() {
            super.run(SdkRequest.disconnectReader())
            try {
                // Any adapter failure goes through onFailure, so an expired session also clears
                // the tokens here.
                adapter.disconnectReader()
                onSuccess()
            } catch (e: TerminalException) {
                onFailure(e)
            }
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            (callback as Callback).onSuccess()
        }
    }

    private inner class CreatePaymentIntentOperation(
        private val params: PaymentIntentParameters,
        callback: PaymentIntentCallback
    ) : ExternalOperation(callback) {

        override fun run() {
            super.run(SdkRequest.createPaymentIntent(params))
            try {
                // The cached token is passed as it is, even while it is still null.
                val paymentIntent = apiClient.createPaymentIntent(
                    apiRequestFactory.createPaymentIntent(params, stripeSessionToken)
                )
                onSuccess(paymentIntent)
            } catch (e: TerminalException) {
                onFailure(e)
            }
        }

        internal fun onSuccess(intent: PaymentIntent) {
            super.onSuccess(SdkResponse.success(intent))
            (callback as PaymentIntentCallback).onSuccess(intent)
        }
    }

    private inner class RetrievePaymentIntentOperation(
        private val clientSecret: String,
        callback: PaymentIntentCallback
    ) : ExternalOperation(callback) {

        override fun run() {
            super.run(SdkRequest.retrievePaymentIntent())
            try {
                // Only the client secret and the cached session token identify the intent to
                // retrieve.
                val paymentIntent = apiClient.retrievePaymentIntent(
                    apiRequestFactory.retrievePaymentIntent(clientSecret, stripeSessionToken)
                )
                onSuccess(paymentIntent)
            } catch (e: TerminalException) {
                onFailure(e)
            }
        }

        internal fun onSuccess(intent: PaymentIntent) {
            super.onSuccess(SdkResponse.success(intent))
            (callback as PaymentIntentCallback).onSuccess(intent)
        }
    }

    private inner class DiscoverReadersOperation(
        private val config: DiscoveryConfiguration,
        private val listener: DiscoveryListener,
        callback: Callback
    ) : CancelableOperation(callback) {

        override fun run() {
            super.run(SdkRequest.discoverReaders(config))
            // When canceled, the base run already reset the session to idle and nothing was
            // logged, so the task just returns.
            if (!canceled) {
                try {
                    if (connectionStatus != ConnectionStatus.NOT_CONNECTED) {
                        throw TerminalException(
                            TerminalException.TerminalErrorCode.ALREADY_CONNECTED_TO_READER,
                            "You must disconnect from reader before discovering readers."
                        )
                    }

                    // The discovery listener is handed to the adapter; onSuccess follows only
                    // after this call returns.
                    adapter.discoverReaders(config, listener)
                    onSuccess()
                } catch (e: TerminalException) {
                    onFailure(e)
                }
            }
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            if (canceled || completed) return
            // Reached only while discovery is running. Unlike connectReader, which passes true,
            // this path then reports cancel success at once.
            adapter.cancelDiscoverReaders(false)
            onCancelSuccess()
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            (callback as Callback).onSuccess()
        }
    }

    private inner class CollectPaymentMethodOperation(
        private val intent: PaymentIntent,
        private val listener: ReaderDisplayListener,
        callback: PaymentIntentCallback
    ) : CancelableOperation(callback) {

        override fun run() {
            super.run(SdkRequest.collectPaymentMethod(intent))
            if (!canceled) {
                try {
                    // Location services are validated before the status switches to waiting for
                    // input; a failure at either step still ends the payment flow in onFailure.
                    locationValidator.validateLocationServices()
                    statusManager.waitForInput()
                    val paymentMethodData = adapter.collectPaymentMethod(intent, listener)
                    onSuccess(paymentMethodData)
                } catch (e: TerminalException) {
                    onFailure(e)
                }
            }
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            if (canceled || completed) return
            // Cancels the adapter read, ends the payment flow and reports success. It runs on the
            // thread that called cancel and does not wait for the executor.
            adapter.cancelCollectPaymentMethod()
            statusManager.endPaymentFlow()
            onCancelSuccess()
        }

        override fun onFailure(e: TerminalException) {
            // The payment flow ends before the caller's failure callback runs.
            statusManager.endPaymentFlow()
            super.onFailure(e)
        }

        internal fun onSuccess(paymentMethodData: PaymentMethodData) {
            // The intent is logged before the card data is attached; the callback then receives
            // that same object, now carrying the data.
            super.onSuccess(SdkResponse.success(intent))
            intent.paymentMethodData = paymentMethodData
            (callback as PaymentIntentCallback).onSuccess(intent)
        }
    }

    private inner class ProcessPaymentOperation(
        private val intent: PaymentIntent,
        callback: PaymentIntentCallback
    ) : ExternalOperation(callback) {

        override fun run() {
            super.run(SdkRequest.confirmPaymentIntent(intent))
            try {
                // An intent that never went through a successful collectPaymentMethod has no
                // payment method data and is rejected here; onFailure then ends the payment flow.
                if (intent.paymentMethodData == null) {
                    throw TerminalException(
                        TerminalException.TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT,
                        "The PaymentIntent is not ready for processing."
                    )
                }
                // The status is set to processing only after the readiness check passes, just
                // before the confirm request.
                statusManager.processing()
                val apiRequest = apiRequestFactory.confirmPaymentIntent(intent, stripeSessionToken)
                val confirmedIntent = apiClient.confirmPaymentIntent(apiRequest)
                onSuccess(confirmedIntent)
            } catch (e: TerminalException) {
                onFailure(e)
            }
        }

        override fun onFailure(e: TerminalException) {
            // Unlike collect, the payment flow ends after the caller's failure callback runs.
            super.onFailure(e)
            statusManager.endPaymentFlow()
        }

        internal fun onSuccess(confirmedIntent: PaymentIntent) {
            super.onSuccess(SdkResponse.success(confirmedIntent))
            // The payment flow ends before the caller sees the confirmed intent.
            statusManager.endPaymentFlow()
            (callback as PaymentIntentCallback).onSuccess(confirmedIntent)
        }
    }

    private inner class CancelPaymentIntentOperation(
        private val intent: PaymentIntent,
        callback: PaymentIntentCallback
    ) : ExternalOperation(callback) {

        override fun run() {
            super.run(SdkRequest.cancelPaymentIntent(intent))
            try {
                // Cancels through the API with the cached session token; the adapter and payment
                // status are not involved.
                val canceledIntent = apiClient.cancelPaymentIntent(
                    apiRequestFactory.cancelPaymentIntent(intent, stripeSessionToken)
                )
                onSuccess(canceledIntent)
            } catch (e: TerminalException) {
                onFailure(e)
            }
        }

        internal fun onSuccess(intent: PaymentIntent) {
            super.onSuccess(SdkResponse.success(intent))
            (callback as PaymentIntentCallback).onSuccess(intent)
        }
    }

    /**
     * Does not override startCancel, so a cancel that arrives while running is only recorded and
     * later answered with CANCEL_FAILED from onSuccess.
     */
    private inner class CheckForUpdateOperation(
        callback: ReaderSoftwareUpdateCallback
    ) : CancelableOperation(callback) {

        override fun run() {
            super.run(SdkRequest.checkForUpdate())
            if (canceled) return
            try {
                val update = adapter.checkForUpdate()
                onSuccess(update)
            } catch (e: TerminalException) {
                onFailure(e)
            }
        }

        /**
         * The update is nullable and is passed to the callback unchanged.
         */
        internal fun onSuccess(update: ReaderSoftwareUpdate?) {
            super.onSuccess(SdkResponse.success())
            (callback as ReaderSoftwareUpdateCallback).onSuccess(update)
        }
    }

    /**
     * Has no startCancel override either: once started, an install cannot be canceled through this
     * class.
     */
    private inner class InstallUpdateOperation(
        private val update: ReaderSoftwareUpdate,
        private val listener: ReaderSoftwareUpdateListener,
        callback: Callback
    ) : CancelableOperation(callback) {

        override fun run() {
            super.run(SdkRequest.installUpdate())
            if (canceled) return
            try {
                adapter.installUpdate(update, listener)
                onSuccess()
            } catch (e: TerminalException) {
                onFailure(e)
            }
        }

        override fun onSuccess() {
            super.onSuccess(SdkResponse.success())
            (callback as Callback).onSuccess()
        }
    }

    private inner class ReadReusableCardOperation(
        private val params: ReadReusableCardParameters,
        private val listener: ReaderDisplayListener,
        callback: PaymentMethodCallback
    ) : CancelableOperation(callback) {
        /**
         * Marks the point of no return. While it is null the card has not been read and a cancel
         * can still succeed; once set, the payment method request is underway.
         */
        private var paymentMethodData: PaymentMethodData? = null

        override fun run() {
            super.run(SdkRequest.readReusableCard())
            if (!canceled) {
                try {
                    locationValidator.validateLocationServices()
                    statusManager.waitForInput()

                    paymentMethodData = adapter.readReusableCard(listener)

                    // The payment method is created from the card data just read, the caller's
                    // parameters and the cached session token.
                    val paymentMethod = apiClient.createCardPaymentMethod(
                        apiRequestFactory.createPaymentMethod(
                            params,
                            paymentMethodData!!,
                            stripeSessionToken
                        )
                    )
                    onSuccess(paymentMethod)
                } catch (e: TerminalException) {
                    onFailure(e)
                }
            }
        }

        override fun startCancel(callback: Callback) {
            super.startCancel(callback)
            if (canceled || completed) return
            // Example: a cancel while the reader waits for a card stops collection and succeeds. A
            // cancel after the card was read fails with CANCEL_FAILED, and the operation runs on
            // to its own result.
            if (paymentMethodData == null) {
                adapter.cancelCollectPaymentMethod()
                statusManager.endPaymentFlow()
                onCancelSuccess()
            } else {
                onCancelFailure(
                    TerminalException(
                        TerminalException.TerminalErrorCode.CANCEL_FAILED,
                        "Too late to cancel this operation"
                    )
                )
            }
        }

        override fun onFailure(e: TerminalException) {
            super.onFailure(e)
            // The payment flow ends after the caller's failure callback runs.
            statusManager.endPaymentFlow()
        }

        internal fun onSuccess(paymentMethod: PaymentMethod) {
            super.onSuccess(SdkResponse.success(paymentMethod))
            // The payment flow ends before the caller receives the created payment method.
            statusManager.endPaymentFlow()
            (callback as PaymentMethodCallback).onSuccess(paymentMethod)
        }
    }

    companion object {
        /**
         * Every inner operation class logs through this one logger.
         */
        private val LOGGER = Log.getLogger(TerminalSession::class.java)
    }
}
