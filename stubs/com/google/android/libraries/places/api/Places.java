/*
 * Stand-in for Places of the Places SDK, which no registry here serves. Written from the app's
 * calls in Filter_Activity: remembers that the app initialised it. The stand-in's searches go
 * through android.location.Geocoder, which takes no key, so the key is not kept.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Context context, String apiKey) {
        // The context is ignored here, while the SDK keeps it for its client.
        initialized = true;
    }
}
