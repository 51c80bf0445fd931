package com.talvilio;

import static com.talvilio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.activities.*;
import com.talvilio.response.LoginResponse;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home_Activity: city, host categories and hosts, the drawer, logout; and Location_Activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private backend.BackendServer backend;
    private MockWebServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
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

    private Home_Activity openHome() throws Exception {
        backend = new backend.BackendServer(AppTestSupport.PORT);
        AppTestSupport.logIn(context);
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        RecyclerView hosts = home.findViewById(R.id.recyclerViewHome);
        waitFor(() -> hosts.getAdapter() != null);
        return home;
    }

    /** A list's row after a layout pass, as a user sees it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog when it is the error dialog and showing, else null. */
    static String errorDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Stores a user as a login does, for screens answered by a MockWebServer. */
    static void storeUser(Context context) {
        SharedPreference.getInstance(context).setUser(new Gson().fromJson("{status:true,data:{id:'1',"
                + "name:'Maria Lopez',email:'parent@example.com',image:'',refferalCode:'REF1'}}", LoginResponse.class));
    }

    /** An answer with the given status and JSON body (written with ' for "). */
    static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body.replace('\'', '"'));
    }

    private MockWebServer mockServer() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), AppTestSupport.PORT);
        return server;
    }

    @Test
    public void opensWithTheDefaultCityItsCategoriesAndHostsAndTheStoredUser() throws Exception {
        Home_Activity home = openHome();

        assertEquals("1", SharedPreference.getInstance(context).getString("cityId"));
        assertEquals("Springfield", text(home, R.id.tvLocationName));
        assertEquals("Maria Lopez", text(home, R.id.tvName));
        assertEquals("parent@example.com", text(home, R.id.tvEmail));
        RecyclerView categories = home.findViewById(R.id.recyclerViewHostCategory);
        assertEquals(3, categories.getAdapter().getItemCount());
        RecyclerView hosts = home.findViewById(R.id.recyclerViewHome);
        assertEquals(1, hosts.getAdapter().getItemCount());
        assertEquals("Springfield Sports Club", ((TextView) row(hosts, 0).findViewById(R.id.tvHostName)).getText());
    }

    @Test
    public void aCategoryPickReloadsTheHostsAndAHostTileOpensItsEvents() throws Exception {
        Home_Activity home = openHome();
        RecyclerView hosts = home.findViewById(R.id.recyclerViewHome);
        RecyclerView.Adapter<?> first = hosts.getAdapter();

        row(home.findViewById(R.id.recyclerViewHostCategory), 1).performClick();
        waitFor(() -> hosts.getAdapter() != first);
        assertEquals("Little Art Studio", ((TextView) row(hosts, 0).findViewById(R.id.tvHostName)).getText());

        row(hosts, 0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EventByHost_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("hostId"));
        assertEquals("Little Art Studio", next.getStringExtra("hostName"));
    }

    @Test
    public void theDrawerItemsHeaderAndButtonsOpenTheirScreens() throws Exception {
        Home_Activity home = openHome();
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        Class<?>[] screens = {null, Attendee_Activity.class, MyOrder_Activity.class, MyCart_Activity.class,
                UserDetail_Activity.class, MyBankDetail_Activity.class, MyReferal_Activity.class,
                MyInvitationHistory_Activity.class, HelpAndSupport_Activity.class, AboutUs_Activity.class,
                Setting_Activity.class};
        for (int i = 0; i < screens.length; i++) {
            row(drawer, i).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals("drawer item " + i, screens[i] == null ? null : screens[i].getName(),
                    next == null ? null : next.getComponent().getClassName());
        }
        int[] views = {R.id.navigationHeader, R.id.tvActivities, R.id.tvAttendee, R.id.linearLayoutLocation};
        Class<?>[] opened = {UserDetail_Activity.class, EventActivity_Activity.class, ChildList_Activity.class,
                Location_Activity.class};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutAfterConfirmClearsTheLoginAndOpensLogin() throws Exception {
        Home_Activity home = openHome();

        row(home.findViewById(R.id.recyclerView), 11).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        assertFalse(SharedPreference.getInstance(context).getBoolean("isUserLogin"));
        assertNull(SharedPreference.getInstance(context).getUser());
        assertEquals("", SharedPreference.getInstance(context).getString("cityId"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void hostListErrorsShowAsTextToastAndDialog() throws Exception {
        storeUser(context);
        SharedPreference.getInstance(context).putString("cityId", "1");
        mockServer();
        server.enqueue(json(200, "{'status':true,'data':[{'catName':'Sports','valueName':'sports'},"
                + "{'catName':'Arts','valueName':'arts'}]}"));
        server.enqueue(json(500, "{'message':'Hosts are offline'}"));
        server.enqueue(json(200, "{'status':false,'message':'No host found'}"));
        // No answer, however often OkHttp retries.
        ((QueueDispatcher) server.getDispatcher())
                .setFailFast(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        TextView noHosts = home.findViewById(R.id.tvHostListData);
        RecyclerView categories = home.findViewById(R.id.recyclerViewHostCategory);

        // HTTP error: the server's message takes the grid's place.
        waitFor(() -> noHosts.getVisibility() == View.VISIBLE);
        assertEquals("Hosts are offline", noHosts.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.recyclerViewHome).getVisibility());
        // status false: a toast.
        row(categories, 1).performClick();
        waitFor(() -> "No host found".equals(ShadowToast.getTextOfLatestToast()));
        // No answer: the error dialog.
        row(categories, 0).performClick();
        waitFor(() -> errorDialogMessage() != null);
    }

    @Test
    public void withoutANetworkHomeOnlySaysSo() throws Exception {
        storeUser(context);
        mockServer();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(Home_Activity.class).setup();
        assertEquals("No internet Connection", errorDialogMessage());
        Thread.sleep(200);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aCityPickIsStoredAndAFreshHomeShowsIt() throws Exception {
        backend = new backend.BackendServer(AppTestSupport.PORT);
        AppTestSupport.logIn(context);
        Location_Activity location = Robolectric.buildActivity(Location_Activity.class).setup().get();
        RecyclerView cities = location.findViewById(R.id.recyclerViewCity);
        waitFor(() -> cities.getAdapter() != null);
        assertEquals(3, cities.getAdapter().getItemCount());

        row(cities, 1).performClick();
        assertEquals("2", SharedPreference.getInstance(context).getString("cityId"));
        Intent next = shadowOf(location).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(location.isFinishing());

        // Riverton's only host is in Science, so the first category (Sports) finds none.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        assertEquals("Riverton", text(home, R.id.tvLocationName));
        waitFor(() -> "No host found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
