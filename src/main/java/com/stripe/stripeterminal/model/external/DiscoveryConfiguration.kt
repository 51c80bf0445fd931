package com.stripe.stripeterminal.model.external

/**
 * Handed to the reader's discovery as it is.
 */
class DiscoveryConfiguration
