/*
 * Supported reader models, each carrying its name as text.
 */
package com.stripe.stripeterminal.model.external

enum class DeviceType(val deviceName: String) {
    CHIPPER_2X("CHIPPER_2X")
}
