/*
 * Wraps android.util.Log with a per-class tag and one process-wide trace id. startOperation
 * creates the id and logs it, endOperation logs it again and clears it, so calls must come in that
 * order.
 */
package com.stripe.stripeterminal.log

import java.util.UUID

/**
 * Logs through android.util.Log. Each operation gets a trace id from startOperation until its
 * endOperation; requests built meanwhile carry it.
 */
internal object Log {
    @Volatile
    private var currentTraceId: String? = null

    fun getLogger(clazz: Class<*>): Logger {
        return Logger(clazz.simpleName)
    }

    fun getCurrentTraceId(): String? {
        return currentTraceId
    }

    class Logger internal constructor(private val tag: String) {

        fun d(message: String) {
            android.util.Log.d(tag, message)
        }

        /**
         * A null message is dropped, so i(null, "k", "v") logs "k=v"; a null value prints as
         * "k=null".
         */
        fun i(message: String?, key: String, value: String?) {
            android.util.Log.i(tag, listOfNotNull(message, "$key=$value").joinToString(" "))
        }

        fun w(e: Throwable) {
            android.util.Log.w(tag, e)
        }

        fun e(e: Throwable) {
            android.util.Log.e(tag, e.message, e)
        }

        /**
         * A second start before an end replaces the id, so the first operation's end logs the new
         * one.
         */
        fun startOperation(request: SdkRequest) {
            currentTraceId = UUID.randomUUID().toString()
            android.util.Log.i(tag, "start $request trace_id=$currentTraceId")
        }

        fun endOperation(response: SdkResponse) {
            android.util.Log.i(tag, "end $response trace_id=$currentTraceId")
            // Cleared after logging, so getCurrentTraceId returns null between operations.
            currentTraceId = null
        }
    }
}
