/*
 * Builds the request objects for each server call the terminal makes, pairing call-specific inputs
 * with a shared header set. Every public method goes through buildHeaders, which throws a
 * SESSION_EXPIRED TerminalException when the session token is null, so no request is created
 * without one. The headers carry a bearer token, a fixed API version, an optional trace id from
 * Log, and a Gson-serialized UserAgent that captures app info and the reader statusManager holds
 * at that moment. Requests that use location read locationHandler.location when they are created,
 * so each request holds whatever value the handler has at that time.
 */
package com.stripe.stripeterminal.api

import com.google.common.collect.Maps
import com.google.gson.annotations.SerializedName
import okhttp3.Headers
import com.stripe.stripeterminal.GsonProvider
import com.stripe.stripeterminal.LocationHandler
import com.stripe.stripeterminal.TerminalStatusManager
import com.stripe.stripeterminal.log.Log
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.PaymentIntentParameters
import com.stripe.stripeterminal.model.external.PaymentMethod
import com.stripe.stripeterminal.model.external.ReadReusableCardParameters
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.internal.ApplicationInformation
import com.stripe.stripeterminal.model.internal.DeviceInfo
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.VersionInfo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ApiRequestFactory @Inject constructor(
    private val appInfo: ApplicationInformation,
    private val locationHandler: LocationHandler,
    private val statusManager: TerminalStatusManager
) {
    companion object {
        private const val CURRENT_STRIPE_VERSION = "2019-02-19"

        private const val AUTHORIZATION = "Authorization"
        private const val BEARER_AUTH = "Bearer "
        private const val CLIENT_TRACE_ID = "X-Stripe-Client-Trace-Id"
        private const val STRIPE_VERSION = "Stripe-Version"
        private const val STRIPE_USER_AGENT = "X-Stripe-Terminal-User-Agent"
        private const val USER_AGENT = "User-Agent"
    }

    @Throws(TerminalException::class)
    fun activateReader(
        reader: Reader,
        token: String
    ): ActivateReaderRequest {
        return ActivateReaderRequest(reader, appInfo, buildHeaders(token))
    }

    @Throws(TerminalException::class)
    fun createPaymentIntent(
        params: PaymentIntentParameters,
        token: String?
    ): CreatePaymentIntentRequest {
        return CreatePaymentIntentRequest(params, buildHeaders(token))
    }

    @Throws(TerminalException::class)
    fun createPaymentMethod(
        params: ReadReusableCardParameters,
        data: PaymentMethodData,
        token: String?
    ): CreateCardPaymentMethodRequest {
        // The current location is passed as it is, and the request leaves out coordinates when it
        // is null.
        return CreateCardPaymentMethodRequest(
            params, data, locationHandler.location,
            buildHeaders(token)
        )
    }

    @Throws(TerminalException::class)
    fun confirmPaymentIntent(
        intent: PaymentIntent,
        token: String?
    ): ConfirmPaymentIntentRequest {
        // intent.paymentMethodData must already be set; the !! turns a null into a
        // NullPointerException rather than a TerminalException.
        return ConfirmPaymentIntentRequest(intent.id,
            intent.paymentMethodData!!,
            locationHandler.location,
            buildHeaders(token))
    }

    @Throws(TerminalException::class)
    fun cancelPaymentIntent(
        intent: PaymentIntent,
        token: String?
    ): CancelPaymentIntentRequest {
        return CancelPaymentIntentRequest(intent.id, buildHeaders(token))
    }

    @Throws(TerminalException::class)
    fun detachPaymentMethod(
        method: PaymentMethod,
        token: String
    ): DetachPaymentMethodRequest {
        return DetachPaymentMethodRequest(method.id, buildHeaders(token))
    }

    @Throws(TerminalException::class)
    fun generatePosRpcSession(token: String): GeneratePosRpcSessionRequest {
        return GeneratePosRpcSessionRequest(appInfo, buildHeaders(token))
    }

    @Throws(TerminalException::class)
    fun retrievePaymentIntent(clientSecret: String, token: String?): RetrievePaymentIntentRequest {
        return RetrievePaymentIntentRequest(clientSecret, buildHeaders(token))
    }

    /**
     * Gson serializes this into the JSON user-agent string; as an inner class it can read
     * statusManager, so readerDeviceInfo reflects the reader connected when the headers are built.
     */
    private inner class UserAgent constructor(
        appInfo: ApplicationInformation
    ) {
        @SerializedName("pos_device_info")
        private val posDeviceInfo: DeviceInfo = DeviceInfo.posInfo(appInfo)

        @SerializedName("pos_version_info")
        private val posVersionInfo: VersionInfo = VersionInfo(appInfo)

        @SerializedName("reader_device_info")
        private val readerDeviceInfo: DeviceInfo = DeviceInfo.readerInfo(statusManager.connectedReader)
    }

    @Throws(TerminalException::class)
    private fun buildHeaders(sessionToken: String?): Headers {
        // Callers that pass nullable tokens are checked here: a null token becomes a
        // SESSION_EXPIRED error instead of a request without authorization.
        if (sessionToken == null) {
            throw TerminalException(
                TerminalException.TerminalErrorCode.SESSION_EXPIRED,
                "No session token available."
            )
        }

        val headersMap = Maps.newHashMap<String, String>()

        // Token "abc" gives "Bearer abc"; BEARER_AUTH already ends with the separating space.
        headersMap[AUTHORIZATION] = "${BEARER_AUTH}${sessionToken}"
        val userAgent = GsonProvider.instance.toJson(UserAgent(appInfo))

        // The trace id header is added only when Log has a current trace id; otherwise the header
        // is left out entirely.
        Log.getCurrentTraceId()?.let { traceId ->
            headersMap[CLIENT_TRACE_ID] = traceId
        }
        headersMap[STRIPE_USER_AGENT] = userAgent
        // The same JSON string goes into both the Terminal-specific header and the standard
        // User-Agent header.
        headersMap[USER_AGENT] = userAgent
        headersMap[STRIPE_VERSION] = CURRENT_STRIPE_VERSION

        return Headers.of(headersMap)
    }
}
