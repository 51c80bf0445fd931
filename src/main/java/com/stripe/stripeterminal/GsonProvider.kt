/*
 * Holds one shared Gson instance that other code reuses for JSON.
 */
package com.stripe.stripeterminal

import com.google.gson.Gson

/**
 * One Gson for decoding API responses and encoding the user-agent headers.
 */
internal object GsonProvider {
    val instance: Gson = Gson()
}
