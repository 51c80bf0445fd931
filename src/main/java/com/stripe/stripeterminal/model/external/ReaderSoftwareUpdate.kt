package com.stripe.stripeterminal.model.external

/**
 * A software version the reader can install.
 */
class ReaderSoftwareUpdate(val version: String)
