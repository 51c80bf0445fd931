/*
 * Stand-in for PlaceSelectionListener of the Places SDK, which no registry here serves. Written
 * from the app's calls in Filter_Activity: told of the place a search found, or of its failure.
 */
package com.google.android.libraries.places.widget.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(@NonNull Place place);

    void onError(@NonNull Status status);
}
