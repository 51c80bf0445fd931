package com.stripe.stripeterminal.callable

/**
 * Handed to the reader while it waits for a card.
 */
interface ReaderDisplayListener
