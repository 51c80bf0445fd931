/*
 * Builds the form-encoded body for a POST that activates a card reader, combining fields that
 * describe the host device and app with fields that describe the reader itself. The body is
 * assembled once, from the given Reader and ApplicationInformation, and is exposed as a property
 * together with the fixed method and path. Host-device fields are added only when their string is
 * non-empty. Reader fields follow, and the hardware-model keys take one of two shapes depending on
 * whether the reader is simulated.
 */
package com.stripe.stripeterminal.api

import okhttp3.FormBody
import okhttp3.Headers
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.internal.ApplicationInformation

internal class ActivateReaderRequest(
    val reader: Reader,
    appInfo: ApplicationInformation,
    override val headers: Headers
) : ApiRequest() {
    override val method = Method.POST

    override val path = PATH

    /**
     * Computed once during construction, so the Reader and ApplicationInformation values are read
     * at that moment; the built FormBody does not change if they change afterwards.
     */
    override val body = buildBody(reader, appInfo)

    private fun buildBody(
        reader: Reader,
        appInfo: ApplicationInformation
    ): FormBody {
        return FormBody.Builder().apply {
            // The serial number is sent twice, here and again as reader[device_uuid] below; a null
            // serial number leaves both keys out.
            reader.serialNumber?.let {
                add("device_serial_number", it)
            }
            add("device_type", reader.deviceType.deviceName)
            // Each isNotEmpty check leaves out the whole key, so a blank app field is omitted from
            // the body instead of being sent with an empty value.
            if (appInfo.appId.isNotEmpty()) {
                add("pos_device_info[app_model][app_id]", appInfo.appId)
            }
            if (appInfo.appVersion.isNotEmpty()) {
                add("pos_device_info[app_model][app_version]", appInfo.appVersion)
            }
            add("pos_device_info[device_class]", POS)
            if (appInfo.deviceUuid.isNotEmpty()) {
                add("pos_device_info[device_uuid]", appInfo.deviceUuid)
            }
            if (appInfo.deviceName.isNotEmpty()) {
                add("pos_device_info[hardware_model][pos_info][description]", appInfo.deviceName)
            }
            if (appInfo.deviceModel.isNotEmpty()) {
                add("pos_device_info[host_hw_version]", appInfo.deviceModel)
            }
            if (appInfo.deviceOsVersion.isNotEmpty()) {
                add("pos_device_info[host_os_version]", appInfo.deviceOsVersion)
            }
            if (appInfo.clientType.isNotEmpty()) {
                add("pos_version_info[client_type]", appInfo.clientType)
            }
            if (appInfo.clientVersion.isNotEmpty()) {
                add("pos_version_info[client_version]", appInfo.clientVersion)
            }
            add("reader[app_model][app_id]", FIRMWARE_CONFIG_KEY)
            // The reader's software version goes under its app_model, paired with the fixed config
            // key above, in the same way the host app's id and version are paired under
            // pos_device_info.
            add("reader[app_model][app_version]", reader.softwareVersion)
            add("reader[device_class]", READER)
            reader.serialNumber?.let {
                add("reader[device_uuid]", it)
            }
            // A simulated reader nests the hardware name under simulated_hardware and always
            // reports the fixed "simulated" host version. A physical reader uses the plain
            // hardware key and sends its hardwareVersion only when it is non-null.
            if (reader.isSimulated) {
                add("reader[hardware_model][simulated_hardware][bbpos_hardware]", CHIPPER2X)
                add("reader[host_hw_version]", SIMULATED)
            } else {
                add("reader[hardware_model][bbpos_hardware]", CHIPPER2X)
                reader.hardwareVersion?.let {
                    add("reader[host_hw_version]", it)
                }
            }
            add("reader[pos_device_id]", "")
            // Added only when the reader has a key id; otherwise no reported_reader_config key is
            // sent.
            reader.keyId?.let {
                add("reported_reader_config[key_id]", it)
            }
        }
            .build()
    }

    companion object {
        private const val PATH = "/v1/terminal/connection_tokens/activate"

        private const val READER = "READER"
        private const val POS = "POS"
        private const val FIRMWARE_CONFIG_KEY = "firmware-config-key"
        private const val CHIPPER2X = "CHIPPER2X"
        private const val SIMULATED = "simulated"
    }
}
