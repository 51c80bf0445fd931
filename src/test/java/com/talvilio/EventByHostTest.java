package com.talvilio;

import static com.talvilio.AppTestSupport.waitFor;
import static com.talvilio.HomeTest.errorDialogMessage;
import static com.talvilio.HomeTest.json;
import static com.talvilio.HomeTest.row;
import static com.talvilio.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.Fragment.AboutHost_Fragment;
import com.talvilio.Fragment.PaidEvent_Fragment;
import com.talvilio.Fragment.UnPaidEvent_Fragment;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.activities.EventByHost_Activity;
import com.talvilio.activities.EventDetail_Activity;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** EventByHost_Activity and its pages: the host's paid events, unpaid events and about page. */
@RunWith(RobolectricTestRunner.class)
public class EventByHostTest {
    private backend.BackendServer backend;
    private MockWebServer server;

    @Before
    public void setUp() {
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).putString("cityId", "1");
        assertTrue(AppTestSupport.PORT > 0);
    }

    @After
    public void tearDown() throws Exception {
        if (backend != null) {
            backend.stop();
        }
        if (server != null) {
            server.shutdown();
        }
    }

    private static EventByHost_Activity open(String hostId, String hostName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventByHost_Activity.class)
                .putExtra("hostId", hostId).putExtra("hostName", hostName);
        return Robolectric.buildActivity(EventByHost_Activity.class, intent).setup().get();
    }

    private static View page(EventByHost_Activity activity, Class<? extends Fragment> type) {
        waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type).getView();
    }

    private static Fragment find(EventByHost_Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static String title(RecyclerView events, int position) {
        return ((TextView) row(events, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void thePaidPageListsTheHostsEventsOfTheChosenBookingType() throws Exception {
        backend = new backend.BackendServer(AppTestSupport.PORT);
        EventByHost_Activity host = open("10", "Springfield Sports Club");
        View paid = page(host, PaidEvent_Fragment.class);
        RecyclerView events = paid.findViewById(R.id.recyclerViewEvent);
        waitFor(() -> events.getAdapter() != null);
        assertEquals("Paid Events", text(host, R.id.tvTitle));
        assertEquals(1, events.getAdapter().getItemCount());
        assertEquals("Football Drop-in", title(events, 0));

        RecyclerView.Adapter<?> dropIn = events.getAdapter();
        row(paid.findViewById(R.id.recyclerViewEventType), 1).performClick();
        waitFor(() -> events.getAdapter() != dropIn);
        assertEquals("Summer Swim Camp", title(events, 0));

        row(events, 0).findViewById(R.id.card_view).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(EventDetail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("camp", detail.getStringExtra("categoryName"));
        assertEquals("41", new JSONObject(detail.getStringExtra("message")).getString("id"));
    }

    @Test
    public void theUnpaidPageListsTheHostsFreeEventsAndThePaidPageSaysWhenThereAreNone() throws Exception {
        backend = new backend.BackendServer(AppTestSupport.PORT);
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
        waitFor(() -> "No event found".equals(noPaid.getText().toString()));
        assertEquals(View.VISIBLE, noPaid.getVisibility());
    }

    @Test
    public void theAboutPageShowsTheHost() throws Exception {
        backend = new backend.BackendServer(AppTestSupport.PORT);
        EventByHost_Activity host = open("11", "Little Art Studio");
        host.findViewById(R.id.tvAboutHost).performClick();
        assertEquals("About Host", text(host, R.id.tvTitle));
        View about = page(host, AboutHost_Fragment.class);
        waitFor(() -> about.findViewById(R.id.relativeLayout).getVisibility() == View.VISIBLE);
        assertEquals("Little Art Studio", ((TextView) about.findViewById(R.id.tvHostName)).getText().toString());
        assertEquals("Arts", ((TextView) about.findViewById(R.id.tvHostCategory)).getText().toString());
        assertEquals("hello@art-studio.example",
                ((TextView) about.findViewById(R.id.tvBusinessEmail)).getText().toString());
    }

    @Test
    public void errorsShowInPlaceOfTheListsAndInTheErrorDialogForTheAboutPage() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String form = request.getBody().readUtf8();
                if (path.endsWith("BookingList")) {
                    return json(200, "{'status':true,'data':[{'type':'Drop-in','value':'dropin'}]}");
                } else if (form.contains("eventtype=paid")) {
                    return json(500, "{'message':'Events unavailable'}");
                } else if (path.endsWith("aboutHost")) {
                    return json(404, "{'message':'Host not found'}");
                }
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), AppTestSupport.PORT);
        EventByHost_Activity host = open("10", "Springfield Sports Club");

        View paid = page(host, PaidEvent_Fragment.class);
        TextView noPaid = paid.findViewById(R.id.tvNodata);
        waitFor(() -> "Events unavailable".equals(noPaid.getText().toString()));
        assertEquals(View.GONE, paid.findViewById(R.id.recyclerViewEvent).getVisibility());
        // No answer for the unpaid list: the failure's message takes the list's place.
        View unpaid = page(host, UnPaidEvent_Fragment.class);
        TextView noUnpaid = unpaid.findViewById(R.id.tvNodata);
        waitFor(() -> noUnpaid.getVisibility() == View.VISIBLE);
        assertFalse(noUnpaid.getText().toString().isEmpty());

        host.findViewById(R.id.tvAboutHost).performClick();
        View about = page(host, AboutHost_Fragment.class);
        waitFor(() -> "Host not found".equals(errorDialogMessage()));
        assertEquals(View.GONE, about.findViewById(R.id.relativeLayout).getVisibility());
    }
}
