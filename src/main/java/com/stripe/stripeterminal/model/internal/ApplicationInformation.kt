/*
 * Collects the host app and device identity sent to the API. The Context constructor reads
 * package, version, Android ID and Build fields, turning any null into "", while client type and
 * version come from constants.
 */
package com.stripe.stripeterminal.model.internal

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Describes the host app and its device to the payments API.
 */
internal class ApplicationInformation(
    val appId: String,
    val appVersion: String,
    val deviceUuid: String,
    val deviceName: String,
    val deviceModel: String,
    val deviceOsVersion: String,
    val clientType: String = CLIENT_TYPE,
    val clientVersion: String = CLIENT_VERSION
) {
    /**
     * The version comes from the app's own package info, read with flags 0.
     */
    constructor(context: Context) : this(
        context.packageName,
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
        Build.DEVICE ?: "",
        Build.MODEL ?: "",
        Build.VERSION.RELEASE ?: ""
    )

    companion object {
        private const val CLIENT_TYPE = "android"
        private const val CLIENT_VERSION = "1.0.0"
    }
}
