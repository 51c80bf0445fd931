/*
 * Throws a typed error before a card read when the app holds no location permission.
 */
package com.stripe.stripeterminal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.stripe.stripeterminal.model.external.TerminalException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Card reads need the app to hold a location permission.
 */
@Singleton
internal class LocationServicesValidator @Inject constructor(private val context: Context) {

    @Throws(TerminalException::class)
    fun validateLocationServices() {
        // Either permission is enough: any() stops at the first granted one, so coarse alone
        // passes.
        val granted = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        // The error code says services are disabled, though only the permission grant is checked
        // here.
        if (!granted) {
            throw TerminalException(
                TerminalException.TerminalErrorCode.LOCATION_SERVICES_DISABLED,
                "Location permission is required to collect payments."
            )
        }
    }
}
