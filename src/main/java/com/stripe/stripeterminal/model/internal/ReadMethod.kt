/*
 * Lists how card data was read; each constant carries its wire string.
 */
package com.stripe.stripeterminal.model.internal

/**
 * How the reader read the card; method is the value sent as read_method.
 */
internal enum class ReadMethod(val method: String) {
    CONTACT_EMV("contact_emv"),
    CONTACTLESS_EMV("contactless_emv"),
    MAGNETIC_STRIPE_FALLBACK("magnetic_stripe_fallback"),
    MAGNETIC_STRIPE_TRACK_2("magnetic_stripe_track2"),
    CONTACTLESS_MAGSTRIPE_MODE("contactless_magstripe_mode")
}
