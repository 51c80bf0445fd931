/*
 * Sends Stripe API requests over a shared OkHttpClient and turns each reply into a typed model or
 * a TerminalException. Every public method follows the same path: it logs, calls sendRequest to
 * run the request synchronously against baseUrl, and then passes the Response to decodeResponse
 * with the class to parse into. Because OkHttp's execute blocks, each call waits on the calling
 * thread until the reply arrives. The failure modes are mapped to distinct error codes: transport
 * failures, empty bodies, malformed JSON, card errors and specific API error codes.
 */
package com.stripe.stripeterminal.api

import com.google.gson.JsonSyntaxException
import okhttp3.OkHttpClient
import okhttp3.Response
import com.stripe.stripeterminal.GsonProvider
import com.stripe.stripeterminal.log.Log
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.PaymentMethod
import com.stripe.stripeterminal.model.external.TerminalException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ApiClient @Inject constructor(
    private val baseUrl: String,
    private val client: OkHttpClient
) {

    fun activateReader(
        request: ActivateReaderRequest
    ): ActivateReaderResponse {
        LOGGER.d("activateReader")

        return decodeResponse(
            sendRequest(request),
            ActivateReaderResponse::class.java
        )
    }

    fun cancelPaymentIntent(
        request: CancelPaymentIntentRequest
    ): PaymentIntent {
        LOGGER.d("cancelPaymentIntent")

        return decodeResponse(
            sendRequest(request),
            PaymentIntent::class.java
        )
    }

    fun confirmPaymentIntent(
        request: ConfirmPaymentIntentRequest
    ): PaymentIntent {
        LOGGER.d("processPayment")

        return decodeResponse(
            sendRequest(request),
            PaymentIntent::class.java
        )
    }

    fun createCardPaymentMethod(
        request: CreateCardPaymentMethodRequest
    ): PaymentMethod {
        LOGGER.d("createCardPaymentMethod")

        return decodeResponse(
            sendRequest(request),
            PaymentMethod::class.java
        )
    }

    fun createPaymentIntent(
        request: CreatePaymentIntentRequest
    ): PaymentIntent {
        LOGGER.d("createPaymentIntent")

        return decodeResponse(
            sendRequest(request),
            PaymentIntent::class.java
        )
    }

    fun detachPaymentMethod(
        request: DetachPaymentMethodRequest
    ): PaymentMethod {
        LOGGER.d("detachPaymentMethod")

        return decodeResponse(
            sendRequest(request),
            PaymentMethod::class.java
        )
    }

    fun generatePosRpcSession(
        request: GeneratePosRpcSessionRequest
    ): GeneratePosRpcSessionResponse {
        LOGGER.d("generatePosRpcSession")

        return decodeResponse(
            sendRequest(request),
            GeneratePosRpcSessionResponse::class.java
        )
    }

    fun retrievePaymentIntent(
        request: RetrievePaymentIntentRequest
    ): PaymentIntent {
        LOGGER.d("retrievePaymentIntent")

        return decodeResponse(
            sendRequest(request),
            PaymentIntent::class.java
        )
    }

    /**
     * Reads the whole body as a string. OkHttp's string() consumes and closes it, so the body is
     * read only once. A 2xx status is parsed into clazz, and any other status is parsed as an
     * ApiError and thrown. The empty-body TerminalException is not one of the caught types, so it
     * reaches the caller unchanged.
     */
    private fun <T> decodeResponse(response: Response, clazz: Class<T>): T {
        try {
            val responseBody = response.body()?.string()
                ?: throw TerminalException(
                    TerminalException.TerminalErrorCode.STRIPE_API_ERROR,
                    "Empty response received."
                )
            // Logs the request-id header so a call can be matched to its server record; the value
            // is null when the header is absent.
            LOGGER.i(null, "api_request_id", response.header(REQUEST_ID))
            return if (response.isSuccessful) {
                GsonProvider.instance.fromJson(responseBody, clazz)
            } else {
                val apiError = GsonProvider.instance.fromJson(responseBody, ApiError::class.java)
                LOGGER.d(responseBody)
                // The error type only chooses the fallback code: card_error falls back to
                // PAYMENT_DECLINED_BY_STRIPE_API and every other type falls back to
                // STRIPE_API_ERROR. createTerminalException can still replace that fallback based
                // on the error code.
                when (apiError.type) {
                    ApiErrorType.CARD_ERROR ->
                        throw createTerminalException(
                            apiError,
                            TerminalException.TerminalErrorCode.PAYMENT_DECLINED_BY_STRIPE_API
                        )
                    else ->
                        throw createTerminalException(
                            apiError,
                            TerminalException.TerminalErrorCode.STRIPE_API_ERROR
                        )
                }
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON in either a success body or an error body ends up here, so a caller
            // cannot tell from the code which of the two failed to parse.
            throw TerminalException(
                TerminalException.TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR,
                "Failed to decode Stripe API response."
            )
        } catch (e: IOException) {
            // An IOException while reading the body is also reported as a decoding error, not as a
            // timeout, because the request itself has already completed.
            throw TerminalException(
                TerminalException.TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR,
                "Failed to decode Stripe API response."
            )
        }
    }

    /**
     * A recognised error code takes priority over the default. For example, an error of type
     * card_error with code api_key_expired becomes SESSION_EXPIRED rather than
     * PAYMENT_DECLINED_BY_STRIPE_API. The ApiError's message becomes the exception message, and
     * the ApiError itself is passed along with the exception.
     */
    private fun createTerminalException(
        error: ApiError,
        defaultErrorCode: TerminalException.TerminalErrorCode
    ): TerminalException {
        val errorCode = when (error.code) {
            API_SESSION_EXPIRED ->
                TerminalException.TerminalErrorCode.SESSION_EXPIRED
            UNSUPPORTED_READER_VERSION ->
                TerminalException.TerminalErrorCode.UNSUPPORTED_READER_VERSION
            UNSUPPORTED_SDK_VERSION ->
                TerminalException.TerminalErrorCode.UNSUPPORTED_SDK
            else ->
                defaultErrorCode
        }
        return TerminalException(errorCode, error.message, error)
    }

    /**
     * Any IOException from execute, including a refused connection or a DNS failure, is reported
     * as REQUEST_TIMED_OUT. Non-2xx responses are not errors at this stage; they are returned for
     * decodeResponse to handle.
     */
    private fun sendRequest(request: ApiRequest): Response {
        return try {
            client
                .newCall(request.toRequest(baseUrl))
                .execute()
        } catch (e: IOException) {
            throw TerminalException(
                TerminalException.TerminalErrorCode.REQUEST_TIMED_OUT,
                "Stripe API request timed out."
            )
        }
    }

    /**
     * The three code constants are matched exactly against ApiError.code, and REQUEST_ID is the
     * response header name that decodeResponse logs.
     */
    internal companion object {
        private const val API_SESSION_EXPIRED = "api_key_expired"
        private const val REQUEST_ID = "request-id"
        private const val UNSUPPORTED_SDK_VERSION = "terminal_unsupported_sdk_version"
        private const val UNSUPPORTED_READER_VERSION = "terminal_unsupported_reader_version"

        private val LOGGER = Log.getLogger(ApiClient::class.java)
    }
}
