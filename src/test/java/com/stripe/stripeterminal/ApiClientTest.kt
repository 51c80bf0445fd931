/*
 * Runs ApiClient against MockWebServer and checks which TerminalException code each kind of
 * failure yields: error bodies on a 402, malformed JSON on a 200, and a refused connection.
 */
package com.stripe.stripeterminal

import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.api.ApiErrorType
import com.stripe.stripeterminal.api.RetrievePaymentIntentRequest
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.external.TerminalException.TerminalErrorCode
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    @Test
    fun errorResponsesMapToErrorCodes() {
        // Each pair is a body and the code it must yield, and the list order is also the order of
        // the requests.
        val cases = listOf(
            """{"type":"card_error","code":"card_declined","message":"Declined."}"""
                to TerminalErrorCode.PAYMENT_DECLINED_BY_STRIPE_API,
            """{"type":"invalid_request_error","code":"resource_missing","message":"No."}"""
                to TerminalErrorCode.STRIPE_API_ERROR,
            // the code wins over the type
            """{"type":"card_error","code":"api_key_expired","message":"Expired."}"""
                to TerminalErrorCode.SESSION_EXPIRED,
            """{"type":"api_error","code":"terminal_unsupported_reader_version"}"""
                to TerminalErrorCode.UNSUPPORTED_READER_VERSION,
            """{"type":"api_error","code":"terminal_unsupported_sdk_version"}"""
                to TerminalErrorCode.UNSUPPORTED_SDK,
            "<html>Bad gateway</html>" to TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR
        )
        // The server answers in the order bodies were enqueued, so the i-th body serves the i-th
        // retrieve.
        MockWebServer().use { server ->
            cases.forEach { server.enqueue(MockResponse().setResponseCode(402).setBody(it.first)) }
            // server.url("") ends in a slash, and trimming it keeps the client's /v1/... paths
            // from doubling that slash.
            val client = ApiClient(server.url("").toString().trimEnd('/'), OkHttpClient())
            val errors = cases.map { retrieve(client) }

            assertEquals(cases.map { it.second }, errors.map { it.errorCode })
            assertEquals("Declined.", errors[0].message)
            // apiError is set for a JSON error body, so the non-null assertion holds for the first
            // case, whose type is card_error.
            assertEquals(ApiErrorType.CARD_ERROR, errors[0].apiError!!.type)
        }
    }

    @Test
    fun badJsonOnSuccessIsADecodingError() {
        // The body is truncated JSON sent with the default 200 status, so the failure comes from
        // decoding a success body.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"id": """))
            val client = ApiClient(server.url("").toString().trimEnd('/'), OkHttpClient())

            assertEquals(
                TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR,
                retrieve(client).errorCode
            )
        }
    }

    @Test
    fun refusedConnectionIsATimeout() {
        val server = MockWebServer().apply { start() }
        val baseUrl = server.url("").toString().trimEnd('/')
        // Shutting down after reading the URL leaves a port with nothing listening, so the
        // connection is refused.
        server.shutdown()

        assertEquals(
            TerminalErrorCode.REQUEST_TIMED_OUT,
            retrieve(ApiClient(baseUrl, OkHttpClient())).errorCode
        )
    }

    /**
     * Returns the thrown exception; the AssertionError is not a TerminalException, so it escapes
     * the catch and fails the test.
     */
    private fun retrieve(client: ApiClient): TerminalException = try {
        // The secret pi_1_secret_a names intent pi_1, the part before _secret, the same way
        // ApiRequestTest shows for pi_7.
        client.retrievePaymentIntent(RetrievePaymentIntentRequest("pi_1_secret_a", Headers.of()))
        throw AssertionError("no TerminalException")
    } catch (e: TerminalException) {
        e
    }
}
