/*
 * Tests the booking screen through its views. Each test opens BookEvent_Activity with an event
 * JSON from the seed file and a category, then waits for the participant grid to load. It taps
 * calendar days and ticks participant and addon rows, then reads the price fields or the cart the
 * backend stored. The seed user is logged in before each test, and extra children are added
 * through the API before the screen loads them. Where a reply must be fixed, serve hands the port
 * to a function reading a one-element array, so each open and each add can get its own reply.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.box;
import static com.talvilio.AppTestSupport.dialogTitle;
import static com.talvilio.AppTestSupport.dropped;
import static com.talvilio.AppTestSupport.json;
import static com.talvilio.AppTestSupport.nextScreen;
import static com.talvilio.AppTestSupport.row;
import static com.talvilio.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.activities.AddChild_Activity;
import com.talvilio.activities.BookEvent_Activity;
import com.talvilio.activities.MyCart_Activity;
import com.talvilio.adapters.BookingTypeRadioButtonAdapter;
import com.talvilio.models.BookingTypeRadioButton;
import com.talvilio.response.MyCartResponse;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;

/** The booking screen: dates, participants and addons, the price rules, and add to cart. */
@RunWith(RobolectricTestRunner.class)
public class BookEventTest {

    /**
     * Read once per run; the days below are chosen from it so a tap never lands on today.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /** Two days of this month other than today. */
    private static final int OTHER_DAY = TODAY.getDayOfMonth() == 1 ? 2 : 1;
    /**
     * On the 1st they are 2 and 3, on the 2nd 1 and 3, and on any later day 1 and 2; so they
     * always differ from today and from each other.
     */
    private static final int NEXT_DAY = TODAY.getDayOfMonth() <= 2 ? 3 : 2;

    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Before
    public void setUp() throws Exception {
        // Stores the seed user, whose children the screen requests as participants.
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void addToCartSendsTheBookingAndOpensTheCart() throws Exception {
        BookEvent_Activity book = open(dropInThisMonth(), "dropin", 1);
        assertEquals("$ 2", text(book, R.id.tv_service_fee));
        assertEquals("3 %", text(book, R.id.tv_processing_fee));
        // Today is already picked when the screen opens, so this tap makes two days.
        tapDay(book, OTHER_DAY);
        tick(book, R.id.recyclerViewProviders, 0);
        tick(book, R.id.recyclerViewAddons, 0);
        // 2 days x $20 x 1 child, no discount for one; early drop-off 2 x $5; 3 % on it, then the $2 fee.
        assertEquals("$ 40", text(book, R.id.tv_total_price));
        assertEquals("10", text(book, R.id.tv_addons_price));
        // (40 + 10) × 1.03 = 51.5, plus the $2 fee gives 53.5.
        assertEquals("53.5", text(book, R.id.tv_sub_total));

        book.findViewById(R.id.btnAddToCart).performClick();
        // Peek rather than nextScreen, so the intent stays queued for the check below.
        AppTestSupport.waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        assertEquals(MyCart_Activity.class.getName(), nextScreen(book));
        assertEquals("Event added to your cart", ShadowToast.getTextOfLatestToast());
        // The cart is read back from the backend with the same client the app uses.
        MyCartResponse.CartEntity item = ApiUtils.getAPIService().myCartApiCall("1").execute().body().getData().getCart().get(0);
        // Dates are stored as a JSON array string, today first and then the tapped day.
        assertEquals(new JSONArray().put(TODAY.toString()).put(TODAY.withDayOfMonth(OTHER_DAY).toString()).toString(), item.getSelectedDate());
        assertEquals("1", item.getTotalAttendee());
        assertEquals("53.5", item.getFinalTotal());
        // Only the ticked early drop-off is sent; the unticked late pick-up and snack box slots stay empty.
        JSONObject line = new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(ApiUtils.API_BASE_URL + "mycart")
                .post(new FormBody.Builder().add("user_id", "1").build()).build()).execute().body().string())
                .getJSONObject("data").getJSONArray("cart").getJSONObject(0);
        // These addon fields are read from the cart reply's raw JSON: the ticked early drop-off
        // sent its $5 fee.
        assertEquals("5", line.getString("earlyDropFees"));
        // The four unticked slots joined and compared with the empty string checks that all are
        // empty at once.
        assertEquals("", line.getString("addon2Label") + line.getString("latePickFees") + line.getString("addon3Label") + line.getString("additionalCharge"));
    }

    @Test
    public void theDiscountFollowsTheNumberOfChildren() throws Exception {
        // Five added to the seed user's one child makes six participants.
        addChildren(5);
        BookEvent_Activity book = open(dropInThisMonth(), "dropin", 6);
        tapDay(book, OTHER_DAY);
        // Tiers: 1 child 0 %, 2 children 5 %, 3 children 10 %; 4 and 5 have none and fall back to
        // the 10 % of 3; more than 5 take the fixed 15 %. 2 days x $20 a child.
        double[] discounts = {0, 4, 12, 16, 20, 36};
        // One more child is ticked each round; for three children the total is 3 × 40 = 120 and
        // the 10 % discount is 12.
        for (int children = 1; children <= 6; children++) {
            tick(book, R.id.recyclerViewProviders, children - 1);
            assertEquals("$ " + 40 * children, text(book, R.id.tv_total_price));
            assertEquals(discounts[children - 1], number(book, R.id.tv_total_discount), 1e-9);
        }
        // A child added: (240 - 36) x 1.03 + 2. A date added, the same way: (360 - 54) x 1.03 + 2.
        assertEquals(212.12, number(book, R.id.tv_sub_total), 1e-9);
        // Six children keep the 15 % tier: 15 % of 360 is 54.
        tapDay(book, NEXT_DAY);
        assertEquals("$ 360", text(book, R.id.tv_total_price));
        assertEquals(317.18, number(book, R.id.tv_sub_total), 1e-9);
    }

    @Test
    public void onlyTheTickedAddonsArePriced() throws Exception {
        // With the seed child this makes two participants.
        addChildren(1);
        BookEvent_Activity book = open(dropInThisMonth(), "dropin", 2);
        tapDay(book, OTHER_DAY);
        tick(book, R.id.recyclerViewProviders, 0);
        tick(book, R.id.recyclerViewAddons, 2); // the $3 snack box only
        assertEquals("6", text(book, R.id.tv_addons_price));
        // A second child doubles the snack box: $3 × 2 days × 2 = 12.
        tick(book, R.id.recyclerViewProviders, 1);
        assertEquals("12", text(book, R.id.tv_addons_price));
        // A third day: $3 × 3 days × 2 = 18.
        tapDay(book, NEXT_DAY);
        assertEquals("18", text(book, R.id.tv_addons_price));
        // The date change keeps the addons in the subtotal: (3 x $20 x 2 - 5 % + 18) x 1.03 + 2.
        assertEquals(137.96, number(book, R.id.tv_sub_total), 1e-9);
    }

    @Test
    public void theEventShowsItsDatesPriceRowAndOnlyTheAddonsItNames() throws Exception {
        // Early drop-off is the robot builders' only addon; they offer drop-in and a month.
        JSONObject event = seedEvent("44").put("event_end_date", "2027-02-26");
        // Opened as a drop-in, so the drop-in price row shows and the monthly one stays hidden.
        BookEvent_Activity book = open(event, "dropin", 1);
        assertEquals("Booking Options", text(book, R.id.tvTitle));
        assertEquals("01 Sep 2026 to 26 Feb 2027", text(book, R.id.tvDate));
        assertEquals(View.VISIBLE, book.findViewById(R.id.linearLayoutDropinPrice).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.linearLayoutMonthlyPrice).getVisibility());
        RecyclerView addons = book.findViewById(R.id.recyclerViewAddons);
        // Only the addon the event names gets a row.
        assertEquals(1, addons.getAdapter().getItemCount());
        assertEquals("Early drop-off:- $ /day", box(addons, 0).getText().toString());
    }

    @Test
    public void aCampBooksTheScheduledDaysOfThePickedWeek() throws Exception {
        BookEvent_Activity book = open(seedEvent("41"), "camp", 1);
        tapDay(book, 14); // Wednesday 14 July 2027; the camp runs on weekdays
        tick(book, R.id.recyclerViewProviders, 0);
        assertEquals("$ 750", text(book, R.id.tv_total_price)); // 5 days x the $150 camp price, not the $0 drop-in one
        book.findViewById(R.id.btnAddToCart).performClick();
        AppTestSupport.waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        MyCartResponse.CartEntity item = ApiUtils.getAPIService().myCartApiCall("1").execute().body().getData().getCart().get(0);
        // The cart holds the whole scheduled week around the tapped day, not only that day.
        assertEquals("[\"2027-07-12\",\"2027-07-13\",\"2027-07-14\",\"2027-07-15\",\"2027-07-16\"]", item.getSelectedDate());
    }

    @Test
    public void eachRowShowsAndSetsOnlyItsOwnItem() throws Exception {
        // Two participants, so rows 0 and 1 exist in each list.
        addChildren(1);
        BookEvent_Activity book = open(dropInThisMonth(), "dropin", 2);
        tick(book, R.id.recyclerViewProviders, 0);
        tick(book, R.id.recyclerViewAddons, 0);
        // A ticked row's view bound to the next, unticked item, as on scrolling: unticked, and the
        // first item stays ticked.
        for (int list : new int[]{R.id.recyclerViewProviders, R.id.recyclerViewAddons}) {
            RecyclerView rows = book.findViewById(list);
            // Row 0's holder is rebound to item 1, as recycling would do; a box that kept the old
            // check state would stay ticked.
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
            ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(holder, 1);
            assertFalse(((CheckBox) holder.itemView.findViewById(R.id.checkboxCategory)).isChecked());
        }
        // After the rebinding only the first child is still counted.
        assertEquals("1", text(book, R.id.tv_total_attendee));
        tapDay(book, OTHER_DAY);
        assertEquals("10", text(book, R.id.tv_addons_price)); // the early drop-off's 2 x $5

        // Choosing another booking type unselects the first.
        List<BookingTypeRadioButton> types = Arrays.asList(new BookingTypeRadioButton("Drop-in"), new BookingTypeRadioButton("Camp"));
        // A separate list, laid out by row, tests the booking type adapter on its own.
        RecyclerView typeList = new RecyclerView(book);
        typeList.setLayoutManager(new LinearLayoutManager(book));
        typeList.setAdapter(new BookingTypeRadioButtonAdapter(book, types));
        // Clicking each row's view selects its item and clears the other.
        row(typeList, 0).performClick();
        row(typeList, 1).performClick();
        assertFalse(types.get(0).isSelected());
        assertTrue(types.get(1).isSelected());
    }

    @Test
    public void addToCartAsksForADateAndAParticipant() throws Exception {
        // A semester offers no day to pick.
        BookEvent_Activity semester = open(seedEvent("42"), "semester", 1);
        // No day is picked, so the add is refused before the participants are checked.
        semester.findViewById(R.id.btnAddToCart).performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());

        BookEvent_Activity camp = open(seedEvent("41"), "camp", 1);
        tapDay(camp, 14);
        tick(camp, R.id.recyclerViewProviders, 0);
        tick(camp, R.id.recyclerViewProviders, 0); // and unticked
        camp.findViewById(R.id.btnAddToCart).performClick();
        assertEquals("Please select atleast one participant", ShadowToast.getTextOfLatestToast());
        // Both refusals are local, so no screen starts.
        assertNull(shadowOf(camp).getNextStartedActivity());
    }

    @Test
    public void aChildAddedMeanwhileJoinsTheParticipants() throws Exception {
        // The controller is kept so the screen can be paused and restarted, as when returning from
        // another screen.
        ActivityController<BookEvent_Activity> controller = Robolectric.buildActivity(BookEvent_Activity.class, intent(seedEvent("40"), "dropin")).setup();
        participants(controller.get(), 1);
        controller.get().findViewById(R.id.tvAddChild).performClick();
        Intent addChild = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AddChild_Activity.class.getName(), addChild.getComponent().getClassName());
        // The extra is the literal text null, not a missing extra.
        assertEquals("null", addChild.getStringExtra("message"));

        addChildren(1);
        // Going back through restart and resume makes the screen load the children again, now two.
        controller.pause().stop().restart().resume();
        participants(controller.get(), 2);
    }

    @Test
    public void theReloadedParticipantsShowAndBookNoEarlierPick() throws Exception {
        ActivityController<BookEvent_Activity> controller = Robolectric.buildActivity(BookEvent_Activity.class, intent(dropInThisMonth(), "dropin")).setup();
        participants(controller.get(), 1);
        tick(controller.get(), R.id.recyclerViewProviders, 0);
        addChildren(1);
        controller.pause().stop().restart().resume(); // as on the way back from AddChild_Activity
        // After the reload the grid holds two children and the earlier tick is gone, so the count
        // reads 0 and adding is refused.
        participants(controller.get(), 2);
        assertEquals("0", text(controller.get(), R.id.tv_total_attendee));
        controller.get().findViewById(R.id.btnAddToCart).performClick();
        assertEquals("Please select atleast one participant", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void participantsThatCannotLoadSayWhy() throws Exception {
        // No child left: the server's HTTP error hides the participants that were shown.
        ActivityController<BookEvent_Activity> controller = Robolectric.buildActivity(BookEvent_Activity.class, intent(seedEvent("40"), "dropin")).setup();
        participants(controller.get(), 1);
        // Deleting child 20 leaves the user with no children.
        ApiUtils.getAPIService().deleteChildApiCall("20").execute();
        controller.pause().stop().restart().resume();
        AppTestSupport.waitFor(() -> "No child added yet".equals(ShadowToast.getTextOfLatestToast()));
        // Once the reply says no child exists, the grid is hidden.
        assertEquals(View.GONE, controller.get().findViewById(R.id.recyclerViewProviders).getVisibility());

        // The dispatcher reads answer[0] on every request, so setting it later changes what the
        // next open receives.
        MockResponse[] answer = new MockResponse[1];
        servers.serve(request -> answer[0]);
        answer[0] = json(200, "{\"status\":false,\"message\":\"Server is busy\"}");
        // -1 skips waiting for participants, since none will arrive.
        BookEvent_Activity book = open(seedEvent("40"), "dropin", -1);
        AppTestSupport.waitFor(() -> "Server is busy".equals(ShadowToast.getTextOfLatestToast()));
        // A reply with status false only toasts; the grid stays visible.
        assertEquals(View.VISIBLE, book.findViewById(R.id.recyclerViewProviders).getVisibility());

        // Every request now drops its connection, which ends in the error dialog.
        answer[0] = dropped();
        open(seedEvent("40"), "dropin", -1);
        // BaseActivity's loader is a dialog too: wait for the error dialog itself.
        AppTestSupport.waitFor(() -> "Error".equals(dialogTitle()));
    }

    @Test
    public void aRefusedAddToCartSaysWhyAndStays() throws Exception {
        MockResponse[] answer = new MockResponse[1];
        servers.serve(request -> answer[0]);
        // Three refusals: a reply with status false, an HTTP 400 with a message, and a dropped
        // connection.
        MockResponse[] refusals = {json(200, "{\"status\":false,\"message\":\"Event not found\"}"),
                json(400, "{\"message\":\"final_total is required\"}"), dropped()};
        // For the dropped connection the toast text is not checked, only that a single toast
        // shows.
        String[] shown = {"Event not found", "final_total is required", null};
        for (int i = 0; i < refusals.length; i++) {
            // Each round first answers with one child so the grid loads one participant, then
            // switches to the refusal for the add itself.
            answer[0] = json(200, "{\"status\":true,\"data\":[{\"id\":\"20\",\"fullName\":\"Lucas Lopez\"}]}");
            BookEvent_Activity book = open(seedEvent("41"), "camp", 1);
            tapDay(book, 14);
            tick(book, R.id.recyclerViewProviders, 0);
            answer[0] = refusals[i];
            // Cleared so the count below includes only the toast from this add.
            ShadowToast.reset();
            book.findViewById(R.id.btnAddToCart).performClick();
            AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
            if (shown[i] != null) {
                assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
            }
            // None of the refusals moves on to the cart.
            assertNull(shadowOf(book).getNextStartedActivity());
        }
    }

    /** The football drop-in, running every day from a month ago to a month ahead. */
    private static JSONObject dropInThisMonth() throws Exception {
        // A fresh copy of event 40, moved to a month either side of today and scheduled on every
        // weekday name, so every day of the current month falls within its dates and schedule.
        return seedEvent("40").put("event_start_date", TODAY.minusMonths(1).toString())
                .put("event_end_date", TODAY.plusMonths(1).toString())
                .put("schedulear", new JSONArray("[\"Sun\",\"Mon\",\"Tue\",\"Wed\",\"Thu\",\"Fri\",\"Sat\"]"));
    }

    private static JSONObject seedEvent(String id) throws Exception {
        // Read from the working directory on every call, so each caller gets its own object and
        // the put calls in dropInThisMonth leave other tests' events unchanged.
        JSONArray events = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")))).getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            if (events.getJSONObject(i).getString("id").equals(id)) {
                return events.getJSONObject(i);
            }
        }
        // The failure message is the missing id.
        throw new AssertionError(id);
    }

    private static Intent intent(JSONObject event, String category) {
        // The event travels as a JSON string extra, together with the category name.
        return new Intent().putExtra("message", event.toString()).putExtra("categoryName", category);
    }

    /** Opens the booking as the detail screen does and waits for that many participants (-1: none). */
    private static BookEvent_Activity open(JSONObject event, String category, int participants) {
        BookEvent_Activity book = Robolectric.buildActivity(BookEvent_Activity.class, intent(event, category)).setup().get();
        if (participants >= 0) {
            participants(book, participants);
        }
        return book;
    }

    private static void participants(BookEvent_Activity book, int count) {
        RecyclerView grid = book.findViewById(R.id.recyclerViewProviders);
        // Child views are counted too, because the adapter can report its items before the rows
        // are laid out, and box needs the row views to exist.
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count && grid.getChildCount() == count);
    }

    private static void addChildren(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Adds to user 1 with empty optional fields, named Child 0, Child 1 and so on.
            ApiUtils.getAPIService().addChildApiCall("1", "Child " + i, "", "", "").execute();
        }
    }

    private static void tick(Activity activity, int list, int position) {
        // The click goes to the row's check box, as a user's tap would.
        box(activity.findViewById(list), position).performClick();
    }

    /** Taps a day of the month the calendar shows. */
    private static void tapDay(Activity activity, int day) {
        // The calendar's third child holds one row per week, and each row holds the day cells as
        // TextViews.
        ViewGroup weeks = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendarView)).getChildAt(2);
        for (int week = 0; week < weeks.getChildCount(); week++) {
            ViewGroup days = (ViewGroup) weeks.getChildAt(week);
            for (int i = 0; i < days.getChildCount(); i++) {
                // The first cell whose text equals the number is taken.
                if (((TextView) days.getChildAt(i)).getText().toString().equals("" + day)) {
                    // performClick returns true only if a click listener ran, so a cell without
                    // one fails here.
                    assertTrue(days.getChildAt(i).performClick());
                    return;
                }
            }
        }
        // Reached when no cell shows the day.
        throw new AssertionError("no day " + day);
    }

    private static double number(Activity activity, int id) {
        // The price fields hold plain numbers, so they parse as doubles and are compared within
        // 1e-9.
        return Double.parseDouble(text(activity, id));
    }
}
