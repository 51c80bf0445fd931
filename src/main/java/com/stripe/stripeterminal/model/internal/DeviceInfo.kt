/*
 * Builds the POS or reader description for the user-agent headers. Field names come from
 * @SerializedName, and Gson leaves out null fields by default, so a description of a missing
 * reader carries only device_class.
 */
package com.stripe.stripeterminal.model.internal

import com.google.gson.annotations.SerializedName
import com.stripe.stripeterminal.model.external.Reader

/**
 * The point-of-sale device or the reader, as the user-agent headers describe it.
 */
internal class DeviceInfo private constructor(
    @SerializedName("device_class")
    private val deviceClass: String,
    @SerializedName("device_uuid")
    private val deviceUuid: String?,
    @SerializedName("host_hw_version")
    private val hostHwVersion: String?,
    @SerializedName("host_os_version")
    private val hostOsVersion: String?,
    @SerializedName("app_version")
    private val appVersion: String?
) {
    companion object {
        /**
         * The device model fills host_hw_version and the app version fills app_version.
         */
        fun posInfo(appInfo: ApplicationInformation) = DeviceInfo(
            "POS",
            appInfo.deviceUuid,
            appInfo.deviceModel,
            appInfo.deviceOsVersion,
            appInfo.appVersion
        )

        /**
         * A null reader gives nulls for every field but device_class, and host_os_version is
         * always null here.
         */
        fun readerInfo(reader: Reader?) = DeviceInfo(
            "READER",
            reader?.serialNumber,
            reader?.hardwareVersion,
            null,
            reader?.softwareVersion
        )
    }
}
