/*
 * Opens EventByHost_Activity for a host id and name, and checks its three pages against the mock
 * servers: the paid list narrowed by the booking-type strip, the unpaid list, and the host profile
 * on the about page. Tabs are switched by clicking the header's text views, which also retitle the
 * screen. Each page is found through page and waited on with waitFor. Cards open
 * EventDetail_Activity with the event as JSON in the message extra and the booking type in
 * categoryName. Two tests replace the server answers to check failures shown in place and answers
 * that arrive after the activity is destroyed.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.dialogMessage;
import static com.talvilio.AppTestSupport.dropped;
import static com.talvilio.AppTestSupport.json;
import static com.talvilio.AppTestSupport.page;
import static com.talvilio.AppTestSupport.row;
import static com.talvilio.AppTestSupport.text;
import static com.talvilio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.Fragment.AboutHost_Fragment;
import com.talvilio.Fragment.PaidEvent_Fragment;
import com.talvilio.Fragment.UnPaidEvent_Fragment;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.activities.EventByHost_Activity;
import com.talvilio.activities.EventDetail_Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/** EventByHost_Activity and its pages: the host's paid events, unpaid events and about page. */
@RunWith(RobolectricTestRunner.class)
public class EventByHostTest {
    /**
     * In the default answers, host 10 has one drop-in and one camp paid event, and host 11 has one
     * unpaid event but no drop-in paid one.
     */
    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Before
    public void setUp() {
        // City 1 is stored before any activity starts, as in the other screens' tests.
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).putString("cityId", "1");
    }

    private static EventByHost_Activity open(String hostId, String hostName) {
        // Builds the activity from an explicit intent carrying hostId and hostName and runs it to
        // resumed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventByHost_Activity.class)
                .putExtra("hostId", hostId).putExtra("hostName", hostName);
        return Robolectric.buildActivity(EventByHost_Activity.class, intent).setup().get();
    }

    @Test
    public void thePaidPageListsTheHostsEventsOfTheChosenBookingType() throws Exception {
        EventByHost_Activity host = open("10", "Springfield Sports Club");
        View paid = page(host, PaidEvent_Fragment.class);
        RecyclerView events = paid.findViewById(R.id.recyclerViewEvent);
        // The first load uses the strip's first booking type, which for host 10 matches only the
        // football drop-in.
        waitFor(() -> events.getAdapter() != null);
        assertEquals("Paid Events", text(host, R.id.tvTitle));
        assertEquals(1, events.getAdapter().getItemCount());
        assertEquals("Football Drop-in", text(row(events, 0), R.id.tvTitle));

        // The current adapter is kept so the wait ends when the list for the newly picked type
        // replaces it.
        RecyclerView.Adapter<?> dropIn = events.getAdapter();
        // Row 1 of the booking-type strip is the camp type.
        row(paid.findViewById(R.id.recyclerViewEventType), 1).performClick();
        waitFor(() -> events.getAdapter() != dropIn);
        assertEquals("Summer Swim Camp", text(row(events, 0), R.id.tvTitle));

        row(events, 0).findViewById(R.id.card_view).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(EventDetail_Activity.class.getName(), detail.getComponent().getClassName());
        // categoryName carries the booking type, camp, and message carries the full event JSON,
        // here with id 41.
        assertEquals("camp", detail.getStringExtra("categoryName"));
        assertEquals("41", new JSONObject(detail.getStringExtra("message")).getString("id"));
    }

    @Test
    public void theUnpaidPageListsTheHostsFreeEventsAndThePaidPageSaysWhenThereAreNone() throws Exception {
        EventByHost_Activity host = open("11", "Little Art Studio");
        host.findViewById(R.id.tvUnpaidEvent).performClick();
        assertEquals("Unpaid Events", text(host, R.id.tvTitle));
        RecyclerView events = page(host, UnPaidEvent_Fragment.class).findViewById(R.id.recyclerViewEvent);
        waitFor(() -> events.getAdapter() != null);
        assertEquals(1, events.getAdapter().getItemCount());

        row(events, 0).findViewById(R.id.card_view).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(EventDetail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Open Art Day", new JSONObject(detail.getStringExtra("message")).getString("event_name"));

        // The studio's paid events are semester and monthly ones, none offered as drop-in.
        TextView noPaid = page(host, PaidEvent_Fragment.class).findViewById(R.id.tvNodata);
        // The paid page loads even though it is not shown; waiting on its text avoids passing
        // before its answer arrives.
        waitFor(() -> "No event found".equals(noPaid.getText().toString()));
        assertEquals(View.VISIBLE, noPaid.getVisibility());
    }

    @Test
    public void theAboutPageShowsTheHost() throws Exception {
        EventByHost_Activity host = open("11", "Little Art Studio");
        host.findViewById(R.id.tvAboutHost).performClick();
        assertEquals("About Host", text(host, R.id.tvTitle));
        View about = page(host, AboutHost_Fragment.class);
        // relativeLayout becomes visible only once the profile has loaded, so the field checks
        // wait for it.
        waitFor(() -> about.findViewById(R.id.relativeLayout).getVisibility() == View.VISIBLE);
        assertEquals("Little Art Studio", text(about, R.id.tvHostName));
        assertEquals("Arts", text(about, R.id.tvHostCategory));
        assertEquals("hello@art-studio.example", text(about, R.id.tvBusinessEmail));
    }

    @Test
    public void errorsShowInPlaceOfTheListsAndInTheErrorDialogForTheAboutPage() throws Exception {
        // Every request's body is read because the paid list is told apart by its form, not its
        // path.
        servers.serve(request -> {
            String path = request.getPath();
            String form = request.getBody().readUtf8();
            if (path.endsWith("BookingList")) {
                // Booking types are answered normally, so only the lists and the profile fail.
                return json(200, "{'status':true,'data':[{'type':'Drop-in','value':'dropin'}]}");
            } else if (form.contains("eventtype=paid")) {
                return json(500, "{'message':'Events unavailable'}");
            } else if (path.endsWith("aboutHost")) {
                return json(404, "{'message':'Host not found'}");
            }
            // Everything else, the unpaid list included, gets a dropped connection.
            return dropped();
        });
        EventByHost_Activity host = open("10", "Springfield Sports Club");

        View paid = page(host, PaidEvent_Fragment.class);
        TextView noPaid = paid.findViewById(R.id.tvNodata);
        // The 500 body's message takes the paid list's place, and the list itself is hidden.
        waitFor(() -> "Events unavailable".equals(noPaid.getText().toString()));
        assertEquals(View.GONE, paid.findViewById(R.id.recyclerViewEvent).getVisibility());
        // No answer for the unpaid list: the failure's message takes the list's place.
        View unpaid = page(host, UnPaidEvent_Fragment.class);
        TextView noUnpaid = unpaid.findViewById(R.id.tvNodata);
        waitFor(() -> noUnpaid.getVisibility() == View.VISIBLE);
        assertFalse(noUnpaid.getText().toString().isEmpty());

        host.findViewById(R.id.tvAboutHost).performClick();
        View about = page(host, AboutHost_Fragment.class);
        // The profile's 404 message appears in a dialog rather than on the page, and the profile
        // layout stays hidden.
        waitFor(() -> "Host not found".equals(dialogMessage()));
        assertEquals(View.GONE, about.findViewById(R.id.relativeLayout).getVisibility());
    }

    @Test
    public void answersThatArriveAfterTheScreenIsGoneAreDropped() throws Exception {
        // released holds every server answer back until the activity is destroyed; answered counts
        // the requests that are then answered.
        CompletableFuture<Void> released = new CompletableFuture<>();
        AtomicInteger answered = new AtomicInteger();
        servers.serve(request -> {
            // join blocks the server thread, not the test, so setup and destroy run while requests
            // are pending.
            released.join();
            answered.incrementAndGet();
            if (request.getPath().endsWith("BookingList")) {
                return json(200, "{'status':true,'data':[{'type':'Drop-in','value':'dropin'}]}");
            } else if (request.getPath().endsWith("aboutHost")) {
                return json(200, "{'status':true,'data':{'banner':'banner.png'}}");
            }
            return json(200, "{'status':false,'message':'No event found'}");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventByHost_Activity.class)
                .putExtra("hostId", "11").putExtra("hostName", "Little Art Studio");
        ActivityController<EventByHost_Activity> controller = Robolectric.buildActivity(EventByHost_Activity.class, intent).setup();
        controller.get().findViewById(R.id.tvAboutHost).performClick();
        // Finding the about page makes sure its profile request has gone out before the screen is
        // left.
        page(controller.get(), AboutHost_Fragment.class);
        // The screen is left (as on rotation) while its booking types and host are still loading.
        controller.pause().stop().destroy();
        released.complete(null);
        // Three pending requests are released and answered after destroy.
        waitFor(() -> answered.get() == 3);
        // A further second passes so the late answers have time to reach the app before the test
        // ends. Nothing is asserted; the test passes if it gets this far.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
