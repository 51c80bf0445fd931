/*
 * Stand-in for Place of the Places SDK, which no registry here serves. Written from the app's
 * calls in Filter_Activity: a place found by AutocompleteSupportFragment.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field {
        ID,
        ADDRESS,
        NAME,
        LAT_LNG,
        ADDRESS_COMPONENTS
    }

    private final LatLng latLng;

    /**
     * Holds only coordinates; the SDK builds Places through Place.builder().
     */
    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
