/*
 * Builds the text an operation logs when it ends, success with an optional result or failure with
 * its code and message.
 */
package com.stripe.stripeterminal.log

import com.stripe.stripeterminal.model.external.TerminalException

/**
 * How an operation ended, as written to the log.
 */
internal class SdkResponse private constructor(private val outcome: String) {
    override fun toString() = outcome

    companion object {
        fun success(result: Any? = null) =
            SdkResponse(if (result == null) "success" else "success $result")
        /**
         * Gives, for example, "failure CANCELED: " followed by the exception message.
         */
        fun failure(e: TerminalException) = SdkResponse("failure ${e.errorCode}: ${e.message}")
    }
}
