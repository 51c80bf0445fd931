/*
 * Builds a POST request that opens a POS RPC session, describing the host device and app as nested
 * pos_device_info form fields. The device class is always sent. Every other field is read from
 * ApplicationInformation and is added only when its value is non-empty, so blank values are left
 * out instead of being sent as empty strings.
 */
package com.stripe.stripeterminal.api

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.RequestBody
import com.stripe.stripeterminal.model.internal.ApplicationInformation

internal class GeneratePosRpcSessionRequest(
    appInfo: ApplicationInformation,
    override val headers: Headers
) : ApiRequest() {
    override val method = Method.POST
    override val path = PATH
    override val body = buildBody(appInfo)

    /**
     * Fields are added in a fixed order, starting with the device class. An ApplicationInformation
     * whose strings are all empty produces a body holding only the device class.
     */
    private fun buildBody(appInfo: ApplicationInformation): RequestBody {
        return FormBody.Builder()
            .add(PARAM_POS_DEVICE_INFO_DEVICE_CLASS, "POS") // The device class is always sent as "POS".
            .apply {
                // For example, an empty deviceModel means no host_hw_version key appears in the
                // body.
                if (appInfo.deviceModel.isNotEmpty()) {
                    add(PARAM_POS_DEVICE_INFO_HOST_HW_VERSION, appInfo.deviceModel)
                }
                if (appInfo.deviceOsVersion.isNotEmpty()) {
                    add(PARAM_POS_DEVICE_INFO_HOST_OS_VERSION, appInfo.deviceOsVersion)
                }
                // The device UUID is omitted when it is empty, like every other optional field
                // here.
                if (appInfo.deviceUuid.isNotEmpty()) {
                    add(PARAM_POS_DEVICE_INFO_DEVICE_UUID, appInfo.deviceUuid)
                }
                if (appInfo.appId.isNotEmpty()) {
                    add(PARAM_POS_DEVICE_INFO_APP_MODEL_APP_ID, appInfo.appId)
                }
                if (appInfo.appVersion.isNotEmpty()) {
                    add(PARAM_POS_DEVICE_INFO_APP_MODEL_APP_VERSION, appInfo.appVersion)
                }
                if (appInfo.deviceName.isNotEmpty()) {
                    // The device name is sent as the description nested under hardware_model and
                    // pos_info.
                    add(PARAM_POS_DEVICE_INFO_HARDWARE_MODEL_POS_INFO_DESCRIPTION, appInfo.deviceName)
                }
            }
            .build()
    }

    companion object {
        private const val PATH = "/v1/terminal/connection_tokens/generate_pos_rpc_session"

        private const val PARAM_POS_DEVICE_INFO_APP_MODEL_APP_ID = "pos_device_info[app_model][app_id]"
        private const val PARAM_POS_DEVICE_INFO_APP_MODEL_APP_VERSION = "pos_device_info[app_model][app_version]"
        private const val PARAM_POS_DEVICE_INFO_DEVICE_CLASS = "pos_device_info[device_class]"
        private const val PARAM_POS_DEVICE_INFO_HARDWARE_MODEL_POS_INFO_DESCRIPTION = "pos_device_info[hardware_model][pos_info][description]"
        private const val PARAM_POS_DEVICE_INFO_HOST_HW_VERSION = "pos_device_info[host_hw_version]"
        private const val PARAM_POS_DEVICE_INFO_HOST_OS_VERSION = "pos_device_info[host_os_version]"
        private const val PARAM_POS_DEVICE_INFO_DEVICE_UUID = "pos_device_info[device_uuid]"
    }
}
