package com.talvilio;

import static com.talvilio.AppTestSupport.box;
import static com.talvilio.AppTestSupport.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.activities.Filter_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The filter screen: its category, provider and age groups, the times, and what it returns. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Test
    public void theCheckedGroupsAndTimesReturnToTheCaller() throws Exception {
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class).setup().get();
        RecyclerView categories = group(filter, R.id.linearLayoutCategoryPlus, R.id.relativeLayoutCategory, R.id.recyclerViewCategory, 3);
        RecyclerView providers = group(filter, R.id.linearLayoutProviderPlus, R.id.relativeLayoutProvider, R.id.recyclerViewProviders, 2);
        RecyclerView ages = group(filter, R.id.linearLayoutAgePlus, R.id.rlChildAge, R.id.recyclerViewAge, 3);
        assertEquals("6 To 9 years", box(ages, 1).getText().toString());

        box(categories, 0).performClick();
        box(categories, 1).performClick();
        box(categories, 0).performClick(); // unchecked again
        box(providers, 1).performClick();
        box(ages, 1).performClick();
        filter.findViewById(R.id.linearLayoutTimePlus).performClick();
        filter.findViewById(R.id.etSelectStartTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        filter.findViewById(R.id.btnFilter).performClick();

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("[2]", result.getStringExtra("jsArrayCategory"));
        assertEquals("[2]", result.getStringExtra("jsArrayProvider"));
        assertEquals("[\"6\"]", result.getStringExtra("jsArrayAgeMin"));
        assertEquals("[\"9\"]", result.getStringExtra("jsArrayAgeMax"));
        assertEquals("[\"years\"]", result.getStringExtra("jsArrayAgeAttr"));
        assertEquals("9:5", result.getStringExtra("startTime"));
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
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }

    @Test
    public void aGroupThatCannotLoadSaysWhyInAToast() throws Exception {
        // The age list gets no answer.
        servers.serve(Map.of("CategoryList", json(200, "{\"status\":false,\"message\":\"No category found\"}"),
                "ProviderList", json(500, "{\"message\":\"Providers unavailable\"}")));
        Robolectric.buildActivity(Filter_Activity.class).setup();
        AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.showedToast("No category found"));
        assertTrue(ShadowToast.showedToast("Providers unavailable"));
    }

    /** Opens a group by its header and waits for its rows. */
    private static RecyclerView group(Activity filter, int header, int panel, int list, int rows) {
        filter.findViewById(header).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(panel).getVisibility());
        RecyclerView recyclerView = filter.findViewById(list);
        AppTestSupport.waitFor(() -> recyclerView.getChildCount() == rows);
        return recyclerView;
    }
}
