/*
 * Lists swipe reasons; each carries its wire string.
 */
package com.stripe.stripeterminal.model.internal

/**
 * Why a card was swiped; reason is the value sent as swipe_reason.
 */
internal enum class SwipeReason(val reason: String) {
    NONE("none")
}
