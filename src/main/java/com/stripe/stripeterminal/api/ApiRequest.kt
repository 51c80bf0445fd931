/*
 * Describes one API call abstractly and builds the OkHttp request from it. toRequest joins the
 * base URL and path and passes the method name as text.
 */
package com.stripe.stripeterminal.api

import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody

/**
 * One call to the payments API. Subclasses give its method, path, headers and body.
 */
abstract class ApiRequest {
    abstract val method: Method
    abstract val path: String
    abstract val headers: Headers
    abstract val body: RequestBody?

    fun toRequest(baseUrl: String): Request {
        return Request.Builder()
            .url(baseUrl + path)
            .headers(headers)
            .method(method.name, body)
            .build()
    }

    enum class Method {
        GET,
        POST
    }
}
