/*
 * Copies client type and version from ApplicationInformation into fields Gson writes as
 * client_type and client_version.
 */
package com.stripe.stripeterminal.model.internal

import com.google.gson.annotations.SerializedName

internal class VersionInfo(appInfo: ApplicationInformation) {
    @SerializedName("client_type")
    private val clientType = appInfo.clientType

    @SerializedName("client_version")
    private val clientVersion = appInfo.clientVersion
}
