/*
 * Optional customer and metadata for reading a card to reuse.
 */
package com.stripe.stripeterminal.model.external

class ReadReusableCardParameters(
    val customer: String? = null,
    val metadata: Map<String, String>? = null
)
