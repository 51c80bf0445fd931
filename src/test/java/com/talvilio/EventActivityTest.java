/*
 * Drives EventActivity_Activity under Robolectric against the mock servers of
 * AppTestSupport.Servers. It reaches each page's views through page, list and row, and waits with
 * waitFor for answers that arrive asynchronously. Most tests use the servers' default answers, in
 * which the city's paid list holds three events; two tests install their own handler with serve,
 * either to record request forms or to return failures. A reload puts a new adapter on the same
 * RecyclerView, so the list helper is given the previous adapter and waits until a different one
 * has rows. That is how a test knows a click or a returned filter has taken effect.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.box;
import static com.talvilio.AppTestSupport.dropped;
import static com.talvilio.AppTestSupport.json;
import static com.talvilio.AppTestSupport.page;
import static com.talvilio.AppTestSupport.row;
import static com.talvilio.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvilio.Fragment.PaidEventByActivity_Fragment;
import com.talvilio.Fragment.UnPaidEventByActivity_Fragment;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.activities.BookEvent_Activity;
import com.talvilio.activities.EventActivity_Activity;
import com.talvilio.activities.EventDetail_Activity;
import com.talvilio.activities.Filter_Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;

/** The event lists by activity: paid and unpaid pages, booking types, a day pick, the filter. */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    /**
     * One drop-in event that runs into the afternoon. The day-pick test answers every event
     * request with a list holding only this event, so any day requested still gets a row to lay
     * out.
     */
    private static final String EVENT = "{\"id\":\"40\",\"event_name\":\"Football Drop-in\",\"event_start_date\":\"2026-09-01\","
            + "\"event_end_date\":\"2027-06-30\",\"event_start_time\":\"15:30:00\",\"event_end_time\":\"17:00:00\","
            + "\"drop_in\":\"yes\",\"campus\":\"no\",\"semester\":\"no\",\"is_monthly\":\"no\"}";

    /**
     * Each test gets the rule's servers. Without a serve call they answer with the default data
     * the assertions count on: three paid events, four booking types, and the unpaid Open Art Day.
     */
    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Before
    public void setUp() throws Exception {
        // Every list here is requested for city 1, so the id is stored before any activity is
        // built.
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).putString("cityId", "1");
    }

    @Test
    public void paidPageListsTheCityPaidEventsAndABookingTypePickNarrowsThem() throws Exception {
        // setup() runs the activity to resumed, so the pager's pages exist but their lists may
        // still be loading.
        EventActivity_Activity activity = Robolectric.buildActivity(EventActivity_Activity.class).setup().get();
        View paid = page(activity, PaidEventByActivity_Fragment.class);
        // A null previous adapter means any laid-out list will do.
        RecyclerView events = list(paid, null);
        assertEquals(3, events.getAdapter().getItemCount());

        RecyclerView types = paid.findViewById(R.id.recyclerViewEventType);
        // The booking-type strip fills from its own request, and four rows must be laid out before
        // row 1 can be clicked.
        AppTestSupport.waitFor(() -> types.getAdapter() != null && types.getChildCount() == 4);
        row(types, 1).findViewById(R.id.tvHostCategoryName).performClick();
        // Passing the current adapter makes the wait last until the narrowed list has replaced it;
        // reading the count right after the click would still see three.
        list(paid, events.getAdapter());
        assertEquals(1, events.getAdapter().getItemCount());
        assertEquals("Summer Swim Camp", text(row(events, 0), R.id.tvTitle));
    }

    @Test
    public void tabsSwitchPagesAndBackFinishes() throws Exception {
        // The controller is kept so the lifecycle can be replayed on the same activity.
        ActivityController<EventActivity_Activity> controller = Robolectric.buildActivity(EventActivity_Activity.class).setup();
        EventActivity_Activity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView title = activity.findViewById(R.id.tvTitle);
        activity.findViewById(R.id.tvUnpaidEvent).performClick();
        // Tab clicks move the ViewPager and retitle the screen: index 1 is the unpaid page and
        // index 0 the paid one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Unpaid Events", title.getText().toString());
        // Back from the filter screen or another app, the unpaid page is still the one shown.
        controller.pause().stop().restart().resume();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Unpaid Events", title.getText().toString());
        activity.findViewById(R.id.tvPaidEvent).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Paid Events", title.getText().toString());
        // The back arrow finishes the activity rather than switching pages.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDayPickReloadsThatDayForTheChosenBookingType() throws Exception {
        // Request bodies arrive on the server's threads, so a thread-safe list collects them.
        // Booking-type requests are answered before recording, so only event-list forms are kept.
        List<String> forms = new CopyOnWriteArrayList<>();
        servers.serve(request -> {
            if (request.getPath().endsWith("BookingList")) {
                // A single Drop-in type makes dropin the booking type of every paid-list request
                // that follows.
                return json(200, "{\"status\":true,\"data\":[{\"type\":\"Drop-in\",\"value\":\"dropin\"}]}");
            }
            forms.add(request.getBody().readUtf8());
            return json(200, "{\"status\":true,\"data\":[" + EVENT + "]}");
        });
        EventActivity_Activity activity = Robolectric.buildActivity(EventActivity_Activity.class).setup().get();
        View paid = page(activity, PaidEventByActivity_Fragment.class);
        RecyclerView events = list(paid, null);
        RecyclerView types = paid.findViewById(R.id.recyclerViewEventType);
        AppTestSupport.waitFor(() -> types.getAdapter() != null);

        RecyclerView days = paid.findViewById(R.id.calendarView);
        // The last laid-out day cell is clicked, and its adapter position gives its date.
        View day = days.getChildAt(days.getChildCount() - 1);
        Calendar date = Calendar.getInstance();
        // Position 0 of the strip is six months before today, so the clicked day is today minus
        // six months plus its position. For example, on 1 March, position 200 is 1 September of
        // the previous year plus 200 days, which is 20 March.
        date.add(Calendar.MONTH, -6);
        date.add(Calendar.DAY_OF_MONTH, days.getChildAdapterPosition(day));
        day.performClick();
        list(paid, events.getAdapter());
        // Earlier loads also posted forms, so only the newest one, sent after the click, is
        // checked.
        String form = forms.get(forms.size() - 1);
        // The form carries the day as dd-MM-yyyy, and the expected text is formatted the same way
        // from the computed date.
        assertTrue(form, form.contains("selected_date=" + DateFormat.format("dd-MM-yyyy", date)));
        assertTrue(form, form.contains("booking_type=dropin") && form.contains("event_type=paid"));
    }

    @Test
    public void theFilterChosenReachesTheListsOnReturn() throws Exception {
        ActivityController<EventActivity_Activity> controller = Robolectric.buildActivity(EventActivity_Activity.class).setup();
        EventActivity_Activity activity = controller.get();
        // The unfiltered paid list is loaded first, so the result can be seen to narrow three
        // events to one.
        assertEquals(3, list(page(activity, PaidEventByActivity_Fragment.class), null).getAdapter().getItemCount());

        activity.findViewById(R.id.linearLayoutFilter).performClick();
        // The filter screen is started for a result. Its request intent is kept both to build that
        // screen and to route the result back.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Filter_Activity.class.getName(), request.intent.getComponent().getClassName());
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class, request.intent).setup().get();
        filter.findViewById(R.id.linearLayoutCategoryPlus).performClick();
        RecyclerView categories = filter.findViewById(R.id.recyclerViewCategory);
        // The category group fetches its rows after its header opens it, and three must be laid
        // out.
        AppTestSupport.waitFor(() -> categories.getChildCount() == 3);
        box(categories, 1).performClick(); // Arts
        filter.findViewById(R.id.btnFilter).performClick();

        // As Android returns to the list: it starts again, then gets the result, then resumes.
        controller.pause().stop().restart();
        // The result code and data are whatever Filter_Activity set when its Filter button was
        // pressed.
        shadowOf(activity).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        controller.resume();
        RecyclerView events = list(page(activity, PaidEventByActivity_Fragment.class), null);
        assertEquals(1, events.getAdapter().getItemCount());
        assertEquals("Painting Studio", text(row(events, 0), R.id.tvTitle));
    }

    @Test
    public void theFilterTimesAndPlaceNarrowThePaidEvents() throws Exception {
        // Three filter round trips run on one controller. Each result replaces the previous filter
        // rather than adding to it: the swim camp that the times exclude comes back for the
        // distance filter.
        ActivityController<EventActivity_Activity> controller = Robolectric.buildActivity(EventActivity_Activity.class).setup();
        // From 15:00 to 18:00: not the swim camp, which runs from 9:00 to 15:00.
        assertEquals(List.of("Football Drop-in", "Painting Studio"),
                filtered(controller, new Intent().putExtra("startTime", "15:0").putExtra("endTime", "18:0")));
        // Only the neighbourhood address is returned here, with no times, and it keeps just the
        // studio.
        assertEquals(List.of("Painting Studio"),
                filtered(controller, new Intent().putExtra("neighbourhoodAddress", "Old Town, Springfield")));
        // A mile around a point in Westgate, where the pool is.
        assertEquals(List.of("Summer Swim Camp"), filtered(controller, new Intent().putExtra("latDistance", "39.78")
                .putExtra("lngDistance", "-89.69").putExtra("seekValue", "1")));
    }

    @Test
    public void unpaidCardShowsItsEventAndCanBeBooked() throws Exception {
        // AppTestSupport.logIn runs first, so the card and the booking screen are exercised as a
        // logged-in user.
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
        EventActivity_Activity activity = Robolectric.buildActivity(EventActivity_Activity.class).setup().get();
        RecyclerView events = list(page(activity, UnPaidEventByActivity_Fragment.class), null);
        View card = row(events, 0);
        assertEquals("Open Art Day", text(card, R.id.tvTitle));
        assertEquals("Drawing", text(card, R.id.tvCategory));

        card.performClick();
        // The card click starts EventDetail_Activity, and the next started intent is that request.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetail_Activity.class.getName(), detail.getComponent().getClassName());
        // categoryName carries the booking type value, dropin, not the card's Drawing category.
        assertEquals("dropin", detail.getStringExtra("categoryName"));
        // The detail screen hands both extras on to the booking (EventDetailTest).
        BookEvent_Activity book = Robolectric.buildActivity(BookEvent_Activity.class, detail).setup().get();
        // A booking screen built straight from the detail intent finds the event's title in the
        // JSON it carries.
        assertEquals("Open Art Day", text(book, R.id.tvEventTitle));
    }

    @Test
    public void aListThatCannotLoadShowsWhyInItsPlace() throws Exception {
        // A one-slot array lets the handler lambda read whichever answer the loop has put in
        // place; a captured local could not be reassigned.
        MockResponse[] answer = new MockResponse[1];
        servers.serve(request -> answer[0]);
        // These are the texts expected per round: the status-false message, the 500 body's
        // message, and null for the dropped connection. That last text comes from the failure and
        // is only required to be non-empty.
        String[] shown = {"No event found", "Server error", null};
        answer[0] = json(200, "{\"status\":false,\"message\":\"No event found\"}");
        for (int i = 0; i < shown.length; i++) {
            if (i == 1) {
                answer[0] = json(500, "{\"message\":\"Server error\"}");
            } else if (i == 2) {
                answer[0] = dropped();
            }
            // A fresh activity is built each round, so both pages load against the new answer.
            EventActivity_Activity activity = Robolectric.buildActivity(EventActivity_Activity.class).setup().get();
            for (Class<? extends Fragment> type : List.of(PaidEventByActivity_Fragment.class, UnPaidEventByActivity_Fragment.class)) {
                View page = page(activity, type);
                TextView noData = page.findViewById(R.id.tvNodata);
                // The wait needs both visibility and text, so it does not pass before the answer
                // is in.
                AppTestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE && noData.getText().length() > 0);
                assertEquals(View.GONE, page.findViewById(R.id.recyclerViewEvent).getVisibility());
                if (shown[i] != null) {
                    assertEquals(shown[i], noData.getText().toString());
                }
            }
            // The booking types of the paid page fail the same way, in a toast.
            AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
            if (shown[i] != null) {
                assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
            }
            // The toast count is reset so the next round's wait counts from zero.
            ShadowToast.reset();
        }
    }

    /** The paid page's titles once the list has come back from the filter with this result. */
    private static List<String> filtered(ActivityController<EventActivity_Activity> controller, Intent result) {
        // Opens the filter, returns RESULT_OK with the given extras in Android's restart, result,
        // resume order, and reads the reloaded list.
        EventActivity_Activity activity = controller.get();
        // The list is read before the round trip so the wait below lasts until the reloaded list
        // replaces it.
        RecyclerView before = list(page(activity, PaidEventByActivity_Fragment.class), null);
        activity.findViewById(R.id.linearLayoutFilter).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause().stop().restart();
        // Only the extras given are in the result; anything the filter screen would add is absent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        controller.resume();
        RecyclerView events = list(page(activity, PaidEventByActivity_Fragment.class), before.getAdapter());
        List<String> titles = new ArrayList<>();
        // Titles are read from the laid-out children, not from the adapter's count.
        for (int i = 0; i < events.getChildCount(); i++) {
            titles.add(text(row(events, i), R.id.tvTitle));
        }
        return titles;
    }

    /** The page's event list once a list other than the previous one is laid out. */
    private static RecyclerView list(View page, RecyclerView.Adapter<?> previous) {
        // Waits for the page's list to get an adapter other than previous that has laid-out rows,
        // because row() reads children, not adapter items.
        RecyclerView events = page.findViewById(R.id.recyclerViewEvent);
        AppTestSupport.waitFor(() -> events.getAdapter() != null && events.getAdapter() != previous
                && events.getChildCount() > 0);
        return events;
    }
}
