/*
 * Gives every screen two static helpers with no shared state: the exit animation for a screen that
 * is closing, and a one-result geocoding lookup that turns an address string into an Address or
 * null.
 */
package com.talvilio.Utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * Static helpers shared by the screens.
 */
public class AppUtils {

    /**
     * The closing screen slides out to the right while the one below slides back in from the left.
     * Called just before finish().
     */
    public static void overridePendingTransitionExit(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Looks an address up through the device's Geocoder. Returns the first match, or null when
     * there is none or the lookup fails.
     */
    public static Address getLocationFromAddress(String strAddress, Context context) {
        Geocoder coder = new Geocoder(context);
        try {
            // A maxResults of 1 means the list holds at most one entry. The lookup blocks the
            // calling thread until the Geocoder answers.
            List<Address> addresses = coder.getFromLocationName(strAddress, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (IOException e) {
            // An I/O failure, such as the Geocoder having no network, is only logged and ends in
            // the same null as no match.
            e.printStackTrace();
        }
        return null;
    }
}
