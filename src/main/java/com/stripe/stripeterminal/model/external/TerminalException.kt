/*
 * Carries the error code, the message and any decoded API error for every failure. The message is
 * handed to Exception, so it comes back through message.
 */
package com.stripe.stripeterminal.model.external

import com.stripe.stripeterminal.api.ApiError

/**
 * The one error every callback receives. apiError is the payments API's error, when it sent one.
 */
class TerminalException @JvmOverloads constructor(
    val errorCode: TerminalErrorCode,
    errorMessage: String?,
    val apiError: ApiError? = null
) : Exception(errorMessage) {

    /**
     * The error codes callbacks can receive.
     */
    enum class TerminalErrorCode {
        ALREADY_CONNECTED_TO_READER,
        CANCEL_FAILED,
        CANCELED,
        CONNECTION_TOKEN_PROVIDER_ERROR,
        INVALID_CLIENT_SECRET,
        LOCATION_SERVICES_DISABLED,
        MUST_BE_DISCOVERING_TO_CONNECT,
        PAYMENT_DECLINED_BY_STRIPE_API,
        PROCESS_INVALID_PAYMENT_INTENT,
        REQUEST_TIMED_OUT,
        SESSION_EXPIRED,
        STRIPE_API_ERROR,
        STRIPE_API_RESPONSE_DECODING_ERROR,
        UNEXPECTED_SDK_ERROR,
        UNSUPPORTED_READER_VERSION,
        UNSUPPORTED_SDK
    }
}
