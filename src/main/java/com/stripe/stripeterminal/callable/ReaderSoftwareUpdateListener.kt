package com.stripe.stripeterminal.callable

/**
 * Handed to the reader while it installs an update.
 */
interface ReaderSoftwareUpdateListener
