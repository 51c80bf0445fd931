/*
 * Describes a card reader reported by the Adapter. Identity and hardware fields are fixed at
 * construction; softwareVersion and accountId change later only from inside the module.
 */
package com.stripe.stripeterminal.model.external

import com.stripe.stripeterminal.api.ActivateReaderResponse

/**
 * A card reader, as the Adapter reports it.
 */
class Reader(
    val id: String?,
    val serialNumber: String?,
    val deviceType: DeviceType,
    softwareVersion: String,
    val isSimulated: Boolean,
    val hardwareVersion: String? = null,
    val keyId: String? = null
) {
    /**
     * Readable by anyone but settable only within this module.
     */
    var softwareVersion = softwareVersion
        internal set

    /**
     * The account the reader was activated for; null until a connect activates it.
     */
    var accountId: String? = null
        private set

    /**
     * Copies only the account id; the session token in the response is not kept on the reader.
     */
    internal fun activate(response: ActivateReaderResponse) {
        accountId = response.accountId
    }
}
