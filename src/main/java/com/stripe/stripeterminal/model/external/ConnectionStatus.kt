/*
 * The two connection states TerminalStatusManager derives from connectedReader.
 */
package com.stripe.stripeterminal.model.external

enum class ConnectionStatus {
    NOT_CONNECTED,
    CONNECTED
}
