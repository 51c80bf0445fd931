/*
 * Picks the freshest last-known fix among the device's location providers, asking again on every
 * read.
 */
package com.stripe.stripeterminal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's last known location, sent with card data; null when no provider the app may use
 * knows one.
 */
@Singleton
internal class LocationHandler @Inject constructor(private val context: Context) {
    /**
     * Nothing is cached: each read queries the LocationManager again, so two reads may differ.
     */
    val location: Location?
        @SuppressLint("MissingPermission")
        get() {
            // mapNotNull drops providers with no fix yet, maxByOrNull keeps the newest by time,
            // and an empty list yields null.
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // getProviders(true) lists only the enabled providers this app has permission for.
            return manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        }
}
