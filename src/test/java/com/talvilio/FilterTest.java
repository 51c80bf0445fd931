/*
 * Drives Filter_Activity on its own. Each group (category, providers, child age, time) is opened
 * by its header, filled from the mock servers, and its check boxes clicked, and the Filter button
 * finishes the screen with a result intent holding the choices. Category, provider and age choices
 * come back as JSON array strings, times as text, and places as coordinate and address extras. Two
 * tests drive adapters directly with createViewHolder and bindViewHolder, checking that a reused
 * row takes the state of the row it is bound to. A shadow Geocoder answers the place lookups of
 * one test.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.box;
import static com.talvilio.AppTestSupport.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.activities.Filter_Activity;
import com.talvilio.adapter.FilterGroup_Adapter;
import com.talvilio.models.FilterGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The filter screen: its category, provider and age groups, the times, and what it returns. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Test
    public void theCheckedGroupsAndTimesReturnToTheCaller() throws Exception {
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class).setup().get();
        // The default answers give three categories, two providers and three age ranges.
        RecyclerView categories = group(filter, R.id.linearLayoutCategoryPlus, R.id.relativeLayoutCategory, R.id.recyclerViewCategory, 3);
        RecyclerView providers = group(filter, R.id.linearLayoutProviderPlus, R.id.relativeLayoutProvider, R.id.recyclerViewProviders, 2);
        RecyclerView ages = group(filter, R.id.linearLayoutAgePlus, R.id.rlChildAge, R.id.recyclerViewAge, 3);
        // An age row reads min To max type, the three parts the result splits into separate
        // arrays.
        assertEquals("6 To 9 years", box(ages, 1).getText().toString());

        box(categories, 0).performClick();
        box(categories, 1).performClick();
        // Checking row 0, checking row 1, then unchecking row 0 leaves only category row 1 in the
        // result.
        box(categories, 0).performClick(); // unchecked again
        box(providers, 1).performClick();
        box(ages, 1).performClick();
        filter.findViewById(R.id.linearLayoutTimePlus).performClick();
        filter.findViewById(R.id.etSelectStartTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets 9:05 before the positive button confirms it.
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        filter.findViewById(R.id.btnFilter).performClick();

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        // One checked category and one checked provider give one-element arrays, while the ages
        // come back as quoted strings.
        assertEquals("[2]", result.getStringExtra("jsArrayCategory"));
        assertEquals("[2]", result.getStringExtra("jsArrayProvider"));
        assertEquals("[\"6\"]", result.getStringExtra("jsArrayAgeMin"));
        assertEquals("[\"9\"]", result.getStringExtra("jsArrayAgeMax"));
        assertEquals("[\"years\"]", result.getStringExtra("jsArrayAgeAttr"));
        // The picked time comes back zero-padded as 09:05.
        assertEquals("09:05", result.getStringExtra("startTime"));
        // With no place chosen, the distance value is "0" and the coordinates are empty.
        assertEquals("0", result.getStringExtra("seekValue"));
        assertEquals("", result.getStringExtra("latDistance"));

        // A header tapped again folds its group.
        filter.findViewById(R.id.linearLayoutCategoryPlus).performClick();
        assertEquals(View.GONE, filter.findViewById(R.id.relativeLayoutCategory).getVisibility());
    }

    @Test
    public void backReturnsNoFilter() {
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class).setup().get();
        filter.findViewById(R.id.ivBack).performClick();
        assertTrue(filter.isFinishing());
        // Leaving by the back arrow sets no result, so the caller sees RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }

    @Test
    public void aGroupThatCannotLoadSaysWhyInAToast() throws Exception {
        // The age list gets no answer.
        servers.serve(Map.of("CategoryList", json(200, "{\"status\":false,\"message\":\"No category found\"}"),
                "ProviderList", json(500, "{\"message\":\"Providers unavailable\"}")));
        // setup requests all three groups at once, and each failure shows its own toast.
        Robolectric.buildActivity(Filter_Activity.class).setup();
        // Three toasts appear. The two with server messages are checked here; the third, for the
        // unanswered age list, is not.
        AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.showedToast("No category found"));
        assertTrue(ShadowToast.showedToast("Providers unavailable"));
    }

    @Test
    public void uncheckingAnAgeRowDropsItsOwnMinMaxAndType() throws Exception {
        // The third row shares its min with the first and its max with the second.
        servers.serve(Map.of("MinMaxAge", json(200, "{'status':true,'data':[{'min':'3','max':'5','agetype':'years'},"
                + "{'min':'6','max':'9','agetype':'years'},{'min':'3','max':'9','agetype':'months'}]}")));
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class).setup().get();
        RecyclerView ages = group(filter, R.id.linearLayoutAgePlus, R.id.rlChildAge, R.id.recyclerViewAge, 3);
        // All three rows are checked, then the third unchecked. If entries were removed by value,
        // the 3 of row 0 or the 9 of row 1 could go in the third row's place.
        box(ages, 0).performClick();
        box(ages, 1).performClick();
        box(ages, 2).performClick();
        box(ages, 2).performClick(); // unchecked again
        filter.findViewById(R.id.btnFilter).performClick();

        Intent result = shadowOf(filter).getResultIntent();
        // Row order is kept: min 3 then 6, max 5 then 9.
        assertEquals("[\"3\",\"6\"]", result.getStringExtra("jsArrayAgeMin"));
        assertEquals("[\"5\",\"9\"]", result.getStringExtra("jsArrayAgeMax"));
        assertEquals("[\"years\",\"years\"]", result.getStringExtra("jsArrayAgeAttr"));
    }

    @Test
    public void aRecycledRowShowsTheCheckStateOfItsNewRow() {
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class).setup().get();
        // The three group lists share a row layout with checkboxCategory, so one loop checks each
        // adapter.
        for (int list : new int[]{R.id.recyclerViewCategory, R.id.recyclerViewProviders, R.id.recyclerViewAge}) {
            RecyclerView recyclerView = filter.findViewById(list);
            // At least two rows are needed to rebind the holder to position 1.
            AppTestSupport.waitFor(() -> AppTestSupport.rows(recyclerView) > 1);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // A holder made and bound by hand reproduces recycling without scrolling.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            CheckBox box = holder.itemView.findViewById(R.id.checkboxCategory);
            adapter.bindViewHolder(holder, 0);
            box.performClick();
            adapter.bindViewHolder(holder, 1); // scrolled off and reused for the next row
            // Row 1 was never checked, so the reused box must clear, and rebinding to row 0 must
            // bring its check back.
            assertFalse(box.isChecked());
            adapter.bindViewHolder(holder, 0);
            assertTrue(box.isChecked());
        }
    }

    @Test
    @Config(shadows = GeocoderWithoutAddress.class)
    public void placesWithNoAddressKeepTheirCoordinates() {
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class).setup().get();
        for (int place : new int[]{R.id.place_autocomplete_distance, R.id.place_autocomplete_neighbourhood}) {
            // The autocomplete fragments' views are text fields here; setting text and the search
            // action start a geocoder lookup.
            TextView search = (TextView) filter.getSupportFragmentManager().findFragmentById(place).getView();
            search.setText("Pune");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        filter.findViewById(R.id.btnFilter).performClick();

        Intent result = shadowOf(filter).getResultIntent();
        // The coordinates the geocoder found come back as strings. The address extras are absent
        // because no address was found.
        assertEquals("18.5", result.getStringExtra("latDistance"));
        assertEquals("73.8", result.getStringExtra("lngNeighbourhood"));
        assertNull(result.getStringExtra("distanceAddress"));
        assertNull(result.getStringExtra("neighbourhoodAddress"));
    }

    /** A geocoder that finds the typed place but, as with no backend, gives null for its address. */
    @Implements(Geocoder.class)
    public static class GeocoderWithoutAddress {
        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            Address place = new Address(Locale.US);
            place.setLatitude(18.5);
            place.setLongitude(73.8);
            place.setCountryCode("IN");
            listener.onGeocode(List.of(place));
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return null;
        }
    }

    @Test
    public void aFilterGroupRowReboundToAnotherGroupStartsClosed() {
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class).setup().get();
        // A detached RecyclerView with a layout manager is enough for createViewHolder; it is
        // never shown.
        RecyclerView list = new RecyclerView(filter);
        list.setLayoutManager(new LinearLayoutManager(filter));
        FilterGroup_Adapter adapter = new FilterGroup_Adapter(filter,
                List.of(new FilterGroup("Category"), new FilterGroup("Providers")));
        FilterGroup_Adapter.MyViewHolder holder = adapter.createViewHolder(list, 0);
        View row = holder.itemView;
        adapter.bindViewHolder(holder, 0);
        // llPlus opens the bound group's panel, which for Category is rlChildCategory.
        row.findViewById(R.id.llPlus).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlChildCategory).getVisibility());

        // Rebinding the same row to Providers must close the panel and hide the minus icon left
        // open from Category.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, row.findViewById(R.id.rlChildCategory).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivSubstract).getVisibility());
        row.findViewById(R.id.llPlus).performClick(); // opens the new group's panel
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlChildProviders).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivSubstract).getVisibility());
    }

    /** Opens a group by its header and waits for its rows. */
    private static RecyclerView group(Activity filter, int header, int panel, int list, int rows) {
        // The panel must be visible right after the header click; only its rows are waited for, to
        // the exact count.
        filter.findViewById(header).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(panel).getVisibility());
        RecyclerView recyclerView = filter.findViewById(list);
        AppTestSupport.waitFor(() -> recyclerView.getChildCount() == rows);
        return recyclerView;
    }
}
