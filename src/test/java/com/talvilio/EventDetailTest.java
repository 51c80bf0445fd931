/*
 * Starts EventDetail_Activity the way a host's list card does: an event is fetched from the mock
 * servers through the app's own API service and serialized back to JSON. The test then checks the
 * formatted fields, the booking intent and the back arrow. The fetch is synchronous, so each
 * activity is built with its data in hand and nothing needs waiting for.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.talvilio.activities.BookEvent_Activity;
import com.talvilio.activities.EventDetail_Activity;
import com.talvilio.response.EventListByHost;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The event detail screen: it shows the event handed to it, and book opens the booking. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Test
    public void showsTheEventAndBookOpensItsBooking() throws Exception {
        EventDetail_Activity detail = open("10", "dropin");
        assertEquals("Event Detail", text(detail, R.id.tvTitle));
        assertEquals("Football Drop-in", text(detail, R.id.tvEventTitle));
        assertEquals("Football", text(detail, R.id.tvCategory));
        // Dates show as dd-MM-yyyy and times in 12-hour form with AM/PM, from the event's
        // 2026-09-01 and 15:30:00 fields.
        assertEquals("01-09-2026 to 30-06-2027", text(detail, R.id.tvDate));
        assertEquals("03:30 PM to 05:00 PM", text(detail, R.id.tvTime));
        assertEquals("6 To 10", text(detail, R.id.tvAge));
        assertEquals("1 Park Lane, Springfield", text(detail, R.id.tvAddress));
        assertEquals("Parkside", text(detail, R.id.tvNeighbourAddress));
        assertEquals("$20/day", text(detail, R.id.tvDropInPrice));
        // The drop-in price row is visible for this drop-in event.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearLayoutDropinPrice).getVisibility());
        assertEquals("3 Days", text(detail, R.id.tvTotalDays));

        detail.findViewById(R.id.btnEventDetail).performClick();
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookEvent_Activity.class.getName(), book.getComponent().getClassName());
        // The booking intent passes on the booking type and the event JSON. The early_drop_label
        // shows that fields beyond those displayed travel with it.
        assertEquals("dropin", book.getStringExtra("categoryName"));
        JSONObject event = new JSONObject(book.getStringExtra("message"));
        assertEquals("40", event.getString("id"));
        assertEquals("Early drop-off", event.getString("early_drop_label"));

        detail.findViewById(R.id.ivBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anEventWithoutAnEndDateStillOpens() throws Exception {
        // The event is fetched as usual and its end date removed, leaving the date line with
        // nothing after the word to.
        JSONObject event = new JSONObject(event("10", "dropin"));
        event.remove("event_end_date");
        Intent intent = new Intent().putExtra("message", event.toString()).putExtra("categoryName", "dropin");
        EventDetail_Activity detail = Robolectric.buildActivity(EventDetail_Activity.class, intent).setup().get();
        assertEquals("01-09-2026 to ", text(detail, R.id.tvDate));
        assertEquals("Football Drop-in", text(detail, R.id.tvEventTitle));
    }

    /** The host's first paid event of the booking type as its list card hands it on. */
    private static String event(String hostId, String bookingType) throws Exception {
        // execute() runs the call synchronously on the test thread against the mock servers for
        // city 1 and the paid type. body() is the parsed list, and its first event is taken.
        EventListByHost events = ApiUtils.getAPIService().eventListByHostApiCall("1", hostId, "paid", "", bookingType).execute().body();
        return new Gson().toJson(events.getData().get(0));
    }

    /** Opens the host's first paid event of the booking type as its list card does. */
    private static EventDetail_Activity open(String hostId, String bookingType) throws Exception {
        Intent intent = new Intent().putExtra("message", event(hostId, bookingType)).putExtra("categoryName", bookingType);
        return Robolectric.buildActivity(EventDetail_Activity.class, intent).setup().get();
    }
}
