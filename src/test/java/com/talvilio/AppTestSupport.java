/*
 * Shared plumbing for the app's Robolectric tests. Loading the class picks a free port and points
 * api.base.url at it. The Servers rule keeps exactly one server on that port per test: the backend
 * from before(), or a MockWebServer once serve is called, which first stops whatever holds the
 * port. The helpers read views, dialogs and started intents, and seed the backend through the
 * app's own API client. waitFor drives the main looper while the app's HTTP replies come in.
 */
package com.talvilio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.response.LoginResponse;
import com.talvilio.retrofit_api.ApiUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the app's tests share. ApiUtils reads api.base.url once, so one port on 127.0.0.1 serves
 * the whole run: the Servers rule puts the backend stand-in or a MockWebServer on it for each test.
 */
public final class AppTestSupport {
    /**
     * Chosen once per JVM, and assigned before the static block below reads it because its
     * declaration comes first.
     */
    public static final int PORT = freePort();
    /** The seed user of stubs/backend/seed.json. */
    public static final String EMAIL = "parent@example.com";
    public static final String PASSWORD = "parent123";

    static {
        // As on a device, Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // Takes effect only if this class loads before ApiUtils reads the property.
        System.setProperty("api.base.url", "http://127.0.0.1:" + PORT + "/Auth/");
    }

    private AppTestSupport() {
    }

    /**
     * The app's server during one test: the backend stand-in with its fresh seed state (started
     * before the test, so this class and api.base.url load before the app's ApiUtils), or in its
     * place a MockWebServer where a fixed answer is the point. Stopped after the test.
     */
    public static final class Servers extends ExternalResource {
        /**
         * Set from before() until serve or after stops it.
         */
        private backend.BackendServer backend;
        /**
         * Set only after serve; at most one of the two fields is non-null, because each start
         * stops the other server first.
         */
        private MockWebServer server;

        @Override
        protected void before() throws IOException {
            // Binds PORT before the test body runs.
            backend = new backend.BackendServer(PORT);
        }

        @Override
        protected void after() {
            // Stops whichever server is up, leaving the port free for the next test.
            stop();
        }

        /** Answers each path under /Auth/ as the map holds at the time; a path it lacks is dropped. */
        public MockWebServer serve(Map<String, MockResponse> answers) throws IOException {
            // The path is cut after the /Auth/ prefix, so /Auth/Login looks up Login; the map is
            // read on every request, so a mutable map can change the answers during a test.
            return serve(request -> answers.getOrDefault(request.getPath().substring("/Auth/".length()), dropped()));
        }

        public MockWebServer serve(Function<RecordedRequest, MockResponse> answer) throws IOException {
            // The port must be released first, because the new server binds the same one the app
            // was configured with.
            stop();
            server = new MockWebServer();
            // A dispatcher rather than a queue gives each request the function's current answer,
            // with no limit on how many requests arrive.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return answer.apply(request);
                }
            });
            server.start(InetAddress.getByName("127.0.0.1"), PORT);
            return server;
        }

        /**
         * Each server is nulled once stopped, so a second call, such as after() following serve,
         * does nothing.
         */
        private void stop() {
            if (backend != null) {
                backend.stop();
                backend = null;
            }
            if (server != null) {
                try {
                    server.shutdown();
                } catch (IOException e) {
                    // Wrapped because after() also calls this and cannot throw a checked
                    // exception.
                    throw new UncheckedIOException(e);
                }
                server = null;
            }
        }
    }

    /** An answer with the given status and JSON body (' may stand for "). */
    public static MockResponse json(int code, String body) {
        // Every apostrophe becomes a double quote, so {'message':'Down'} is sent as
        // {"message":"Down"}; a body that needs a real apostrophe cannot be written this way.
        return new MockResponse().setResponseCode(code).setBody(body.replace('\'', '"'));
    }

    /** No answer: the connection closes once the request is read (MockWebServer takes AT_START from a queue only). */
    public static MockResponse dropped() {
        // The client gets an I/O failure instead of any HTTP status.
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
    }

    /** Logs the backend's seed user in, as Login_Activity stores a successful login. */
    public static void logIn(Context context) throws IOException {
        // Needs a backend on the port, which the Servers rule provides before each test, and
        // writes the same preferences the app reads.
        LoginResponse user = ApiUtils.getAPIService().LoginApiCall(EMAIL, PASSWORD).execute().body();
        SharedPreference.getInstance(context).setUser(user);
        SharedPreference.getInstance(context).setBoolean("isUserLogin", true);
    }

    /** Puts a line for the seed user into the backend's cart, as BookEvent_Activity does. */
    public static void addToCart(String eventId, String finalTotal) throws IOException {
        // Apart from the event and the totals every argument is fixed; the total goes into three
        // slots with the same value.
        ApiUtils.getAPIService().addCartApi(eventId, "1", "[\"2026-10-05\"]", "1", "[\"20\"]", "dropin", "0",
                finalTotal, finalTotal, finalTotal, "", "", "", "", "", "", "0", "0").execute();
    }

    /** Runs the main looper until the condition holds (the app's HTTP calls answer on their own). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds, polling every 10 ms and idling the main looper each time so
        // posted callbacks run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition met right at the deadline still passes
        // and an unmet one fails with this message.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static int rows(RecyclerView list) {
        // 0 before the screen has set an adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out (the test looper draws no frames) and gives the row's view. */
    public static View row(RecyclerView list, int position) {
        // Measures into a fixed 1080 by 4000 pixel box: only positions whose rows fit in it get a
        // view holder, and findViewHolderForAdapterPosition gives null for the rest.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The check box of a category, provider or age row. */
    public static CheckBox box(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.checkboxCategory);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches the whole window, so ids inside included layouts are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for the screen's fragment of that type to have its view, and gives the view. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array lets the lambda hand the view out; when several fragments match, the
        // last one in the manager's list wins.
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    page[0] = fragment.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The class name of the screen the activity started last, or null. */
    public static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // gives the one after it or null; peekNextStartedActivity leaves it queued.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps "yes" on the latest SweetAlert dialog. */
    public static Dialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The id comes from the SweetAlert library's resources, not the app's.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return dialog;
    }

    /** The title of the latest dialog while it shows (BaseActivity's error dialog says "Error"), else null. */
    public static String dialogTitle() {
        return dialogText(androidx.appcompat.R.id.alertTitle);
    }

    /** The message of the latest dialog while it shows, else null. */
    public static String dialogMessage() {
        return dialogText(android.R.id.message);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown, when the latest one is dismissed, or when it has no view
        // with this id.
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static int freePort() {
        // Port 0 lets the system pick a free port; the socket closes at once so the servers can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
