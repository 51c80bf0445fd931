package com.stripe.stripeterminal.api

/**
 * The error object the payments API sends with an error status.
 */
class ApiError(
    val type: ApiErrorType?,
    val code: String?,
    val message: String?
)
