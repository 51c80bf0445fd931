/*
 * Turns the caller-supplied token source into a non-empty token or one typed error. getToken calls
 * the source once per call, with no caching, so each connection asks afresh.
 */
package com.stripe.stripeterminal

import com.stripe.stripeterminal.model.external.TerminalException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fetches a connection token from the token source the library's caller hands in. It runs on the
 * operation thread, so the source may block while it asks the app's backend.
 */
@Singleton
internal class ConnectionTokenManager @Inject constructor(private val tokenSource: () -> String?) {

    @Throws(TerminalException::class)
    fun getToken(): String {
        // Any exception the source throws becomes null, so the caller sees the same error code
        // whether the source threw or gave nothing back.
        val token = try {
            tokenSource()
        } catch (e: Exception) {
            null
        }
        // Both null and "" are rejected, so a source that answers with an empty string still fails
        // here.
        if (token.isNullOrEmpty()) {
            throw TerminalException(
                TerminalException.TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                "Failed to fetch a connection token."
            )
        }
        // Past the check the compiler treats token as a non-null String.
        return token
    }
}
