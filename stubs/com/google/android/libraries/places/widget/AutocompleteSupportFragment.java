/*
 * Stand-in for AutocompleteSupportFragment of the Places SDK, which no registry here serves.
 * Written from the app's calls in Filter_Activity, which declares it with <fragment> in its
 * layout: a text field. When the user searches, the typed text is looked up through
 * android.location.Geocoder, and the first match with coordinates (in the set country, if one is
 * set) goes to the listener as a Place holding its coordinates. No match, or a failed
 * lookup, goes to the listener's onError.
 */
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AutocompleteSupportFragment extends Fragment {

    // Enough matches to find one in the set country when the first ones lie elsewhere.
    private static final int MAX_RESULTS = 5;

    private String country;
    private PlaceSelectionListener placeSelectionListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A plain text field stands in for the SDK's search bar, which opens its own autocomplete
        // screen offering suggestions as the user types.
        EditText etSearch = new EditText(requireContext());
        etSearch.setHint("Search a place");
        etSearch.setSingleLine(true);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        return etSearch;
    }

    /** Keeps matches to one country, given by its two-letter code. */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Ignored here; the SDK uses these fields to choose which data the selected Place carries.
     */
    public void setPlaceFields(List<Place.Field> placeFields) {
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener placeSelectionListener) {
        this.placeSelectionListener = placeSelectionListener;
    }

    private void search(final String text) {
        if (text.isEmpty() || placeSelectionListener == null) {
            return;
        }
        Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the lookup answers through a listener, maybe on another thread.
            geocoder.getFromLocationName(text, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(@NonNull final List<Address> addresses) {
                    onMainThread(new Runnable() {
                        @Override
                        public void run() {
                            report(text, addresses);
                        }
                    });
                }

                @Override
                public void onError(@Nullable final String errorMessage) {
                    onMainThread(new Runnable() {
                        @Override
                        public void run() {
                            placeSelectionListener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, errorMessage));
                        }
                    });
                }
            });
        } else {
            try {
                report(text, geocoder.getFromLocationName(text, MAX_RESULTS));
            } catch (IOException e) {
                placeSelectionListener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
            }
        }
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * The first match with coordinates is reported; the SDK instead lets the user pick one
     * suggestion.
     */
    private void report(String text, List<Address> addresses) {
        for (Address address : addresses) {
            if (address.hasLatitude() && address.hasLongitude()
                    && (country == null || country.equalsIgnoreCase(address.getCountryCode()))) {
                placeSelectionListener.onPlaceSelected(
                        new Place(new LatLng(address.getLatitude(), address.getLongitude())));
                return;
            }
        }
        placeSelectionListener.onError(new Status(CommonStatusCodes.ERROR, "No place found for " + text));
    }
}
