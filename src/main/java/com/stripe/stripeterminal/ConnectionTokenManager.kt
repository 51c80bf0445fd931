package com.stripe.stripeterminal

import com.stripe.stripeterminal.model.external.TerminalException

/**
 * Fetches a connection token from the token source the library's caller hands in. It runs on the
 * operation thread, so the source may block while it asks the app's backend.
 */
internal class ConnectionTokenManager(private val tokenSource: () -> String?) {

    @Throws(TerminalException::class)
    fun getToken(): String {
        val token = try {
            tokenSource()
        } catch (e: Exception) {
            null
        }
        if (token.isNullOrEmpty()) {
            throw TerminalException(
                TerminalException.TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                "Failed to fetch a connection token."
            )
        }
        return token
    }
}
