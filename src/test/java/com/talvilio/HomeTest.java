/*
 * Drives the home and city screens through Robolectric against the servers that the Servers rule
 * sets up, checking views, stored preferences and the intents each tap starts. Most tests log in
 * first, then build the activity with setup(), which takes it through create, start and resume.
 * Replies arrive after the views exist, so every check on loaded content sits behind a waitFor
 * condition on an adapter, a visibility or a text. openHome bundles the common login, launch and
 * wait. Tests that need other answers hand serve a map keyed by request name, such as
 * CategoryList, before the activity is built.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.confirm;
import static com.talvilio.AppTestSupport.dialogMessage;
import static com.talvilio.AppTestSupport.dropped;
import static com.talvilio.AppTestSupport.json;
import static com.talvilio.AppTestSupport.nextScreen;
import static com.talvilio.AppTestSupport.row;
import static com.talvilio.AppTestSupport.text;
import static com.talvilio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.activities.*;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home_Activity: city, host categories and hosts, the drawer, logout; and Location_Activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new test object, and so a new Servers, for every test method, and runs the
     * rule around it.
     */
    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();
    /**
     * The Robolectric application, through which the app's SharedPreference singleton is read to
     * check what the screens stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Logs in, launches Home and returns only once the host grid has an adapter; before that
     * getAdapter() is null, so callers reading rows or item counts would fail.
     */
    private Home_Activity openHome() throws Exception {
        AppTestSupport.logIn(context);
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        RecyclerView hosts = home.findViewById(R.id.recyclerViewHome);
        waitFor(() -> hosts.getAdapter() != null);
        return home;
    }

    @Test
    public void opensWithTheDefaultCityItsCategoriesAndHostsAndTheStoredUser() throws Exception {
        Home_Activity home = openHome();

        // The test stores no city itself, yet expects city "1" in the preferences once Home is
        // open, shown by name as Springfield.
        assertEquals("1", SharedPreference.getInstance(context).getString("cityId"));
        assertEquals("Springfield", text(home, R.id.tvLocationName));
        // The drawer header shows the user that logIn signed in.
        assertEquals("Maria Lopez", text(home, R.id.tvName));
        assertEquals("parent@example.com", text(home, R.id.tvEmail));
        RecyclerView categories = home.findViewById(R.id.recyclerViewHostCategory);
        assertEquals(3, categories.getAdapter().getItemCount());
        RecyclerView hosts = home.findViewById(R.id.recyclerViewHome);
        // One host: the grid holds the first category's hosts, since picking category row 1 in the
        // next test brings a different host.
        assertEquals(1, hosts.getAdapter().getItemCount());
        assertEquals("Springfield Sports Club", text(row(hosts, 0), R.id.tvHostName));
        // The host's image and the user's photo in the drawer, from the server.
        ImageView tile = row(hosts, 0).findViewById(R.id.ivHostImage);
        // Images can land after the rows, so both drawables are waited on rather than asserted at
        // once.
        waitFor(() -> tile.getDrawable() != null && ((ImageView) home.findViewById(R.id.imageView)).getDrawable() != null);
    }

    @Test
    public void aCategoryPickReloadsTheHostsAndAHostTileOpensItsEvents() throws Exception {
        Home_Activity home = openHome();
        RecyclerView hosts = home.findViewById(R.id.recyclerViewHome);
        // Kept by identity: a category pick is expected to set a new adapter, so a changed
        // reference marks the reload.
        RecyclerView.Adapter<?> first = hosts.getAdapter();

        // Category rows 0, 1 and 2 are Sports, Arts and Science in this data.
        row(home.findViewById(R.id.recyclerViewHostCategory), 1).performClick();
        waitFor(() -> hosts.getAdapter() != first);
        assertEquals("Little Art Studio", text(row(hosts, 0), R.id.tvHostName));
        // Springfield has no Science host: the grid gives way to the server's message.
        row(home.findViewById(R.id.recyclerViewHostCategory), 2).performClick();
        waitFor(() -> home.findViewById(R.id.tvHostListData).getVisibility() == View.VISIBLE);
        assertEquals("No host found", text(home, R.id.tvHostListData));
        // The empty state hides the grid rather than showing it empty.
        assertEquals(View.GONE, hosts.getVisibility());
        row(home.findViewById(R.id.recyclerViewHostCategory), 1).performClick();
        // Picking Arts again must bring the grid back, so the empty state has to be undone by the
        // next successful load.
        waitFor(() -> hosts.getVisibility() == View.VISIBLE);

        row(hosts, 0).performClick();
        // The tile starts EventByHost_Activity straight away; its extras carry the host's id and
        // name as strings.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EventByHost_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("hostId"));
        assertEquals("Little Art Studio", next.getStringExtra("hostName"));
    }

    @Test
    public void theDrawerItemsHeaderAndButtonsOpenTheirScreens() throws Exception {
        Home_Activity home = openHome();
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        // Indexed by drawer row: row 0 is expected to start no screen, hence null, and rows 1 to
        // 10 open these classes in order; row 11, logout, has its own test because it asks first.
        Class<?>[] screens = {null, Attendee_Activity.class, MyOrder_Activity.class, MyCart_Activity.class,
                UserDetail_Activity.class, MyBankDetail_Activity.class, MyReferal_Activity.class,
                MyInvitationHistory_Activity.class, HelpAndSupport_Activity.class, AboutUs_Activity.class,
                Setting_Activity.class};
        for (int i = 0; i < screens.length; i++) {
            row(drawer, i).performClick();
            // The label names the failing row; a null expectation means no activity may start from
            // that row.
            assertEquals("drawer item " + i, screens[i] == null ? null : screens[i].getName(), nextScreen(home));
        }
        // Views outside the drawer list, paired by index with the screens they open; the attendee
        // link opens ChildList_Activity, unlike drawer row 1, which opens Attendee_Activity.
        int[] views = {R.id.navigationHeader, R.id.tvActivities, R.id.tvAttendee, R.id.linearLayoutLocation};
        Class<?>[] opened = {UserDetail_Activity.class, EventActivity_Activity.class, ChildList_Activity.class,
                Location_Activity.class};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            assertEquals(opened[i].getName(), nextScreen(home));
        }
    }

    @Test
    public void logoutAfterConfirmClearsTheLoginAndOpensLogin() throws Exception {
        Home_Activity home = openHome();

        // Row 11 is logout; it asks first, so no screen may start before confirm().
        row(home.findViewById(R.id.recyclerView), 11).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        confirm();

        // Logout clears the login flag, the stored user and the chosen city together, so no city
        // is kept for the next login.
        assertFalse(SharedPreference.getInstance(context).getBoolean("isUserLogin"));
        assertNull(SharedPreference.getInstance(context).getUser());
        assertEquals("", SharedPreference.getInstance(context).getString("cityId"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        // Home finishes, so it is not left in the back stack behind the login screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void hostListErrorsShowAsTextToastAndDialog() throws Exception {
        AppTestSupport.logIn(context);
        // Set before Home is built, so the screen starts with city 1 already chosen.
        SharedPreference.getInstance(context).putString("cityId", "1");
        // A mutable map: the put calls below change the HostListByCategory answer for later picks,
        // which Map.of would reject, and the test relies on serve reading this same map for every
        // request.
        Map<String, MockResponse> answers = new ConcurrentHashMap<>(Map.of(
                "CategoryList", json(200, "{'status':true,'data':[{'catName':'Sports','valueName':'sports'},"
                        + "{'catName':'Arts','valueName':'arts'}]}"),
                "HostListByCategory", json(500, "{'message':'Hosts are offline'}")));
        servers.serve(answers);
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        TextView noHosts = home.findViewById(R.id.tvHostListData);
        RecyclerView categories = home.findViewById(R.id.recyclerViewHostCategory);

        // HTTP error: the server's message takes the grid's place.
        waitFor(() -> noHosts.getVisibility() == View.VISIBLE);
        assertEquals("Hosts are offline", noHosts.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.recyclerViewHome).getVisibility());
        // status false: a toast.
        answers.put("HostListByCategory", json(200, "{'status':false,'message':'No host found'}"));
        // Only two categories are served here, so the picks can only be rows 0 and 1.
        row(categories, 1).performClick();
        waitFor(() -> "No host found".equals(ShadowToast.getTextOfLatestToast()));
        // No answer: the error dialog.
        answers.put("HostListByCategory", dropped());
        row(categories, 0).performClick();
        // Only the dialog's presence is checked, not its text.
        waitFor(() -> dialogMessage() != null);
    }

    @Test
    public void aLooselyWrittenAnswerWithNoCategoriesShowsAnEmptyStrip() throws Exception {
        AppTestSupport.logIn(context);
        // Unquoted keys and an empty data array: the strip is expected to get an adapter with no
        // rows rather than stay without one.
        servers.serve(Map.of("CategoryList", json(200, "{status:true,data:[]}")));
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.recyclerViewHostCategory);
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(0, categories.getAdapter().getItemCount());
    }

    @Test
    public void withoutANetworkHomeOnlySaysSo() throws Exception {
        AppTestSupport.logIn(context);
        MockWebServer server = servers.serve(Map.of());
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow makes getActiveNetworkInfo() return null from here on, which is the
        // no-network case.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(Home_Activity.class).setup();
        // No waitFor: the dialog is expected to be up as soon as setup() returns.
        assertEquals("No internet Connection", dialogMessage());
        // The pause gives any request Home might still send time to reach the server; a count of 0
        // shows none arrived, though only within these 200 ms.
        Thread.sleep(200);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aCityPickIsStoredAndAFreshHomeShowsIt() throws Exception {
        AppTestSupport.logIn(context);
        Location_Activity location = Robolectric.buildActivity(Location_Activity.class).setup().get();
        RecyclerView cities = location.findViewById(R.id.recyclerViewCity);
        waitFor(() -> cities.getAdapter() != null);
        // Three cities; row 1 is the second, with id "2", named Riverton.
        assertEquals(3, cities.getAdapter().getItemCount());

        row(cities, 1).performClick();
        assertEquals("2", SharedPreference.getInstance(context).getString("cityId"));
        Intent next = shadowOf(location).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        // assertEquals on the whole flag set allows exactly these two, which start Home as the
        // only screen of a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(location.isFinishing());

        // Riverton's only host is in Science, so the first category (Sports) finds none.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        assertEquals("Riverton", text(home, R.id.tvLocationName));
        waitFor(() -> "No host found".equals(text(home, R.id.tvHostListData)));
    }
}
