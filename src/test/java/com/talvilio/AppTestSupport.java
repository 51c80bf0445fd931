package com.talvilio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.response.LoginResponse;
import com.talvilio.retrofit_api.ApiUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share. ApiUtils reads api.base.url once, so one port on 127.0.0.1 serves
 * the whole run: each test starts the backend stand-in (backend.BackendServer, fresh seed state)
 * or a MockWebServer on it and stops it afterwards.
 */
public final class AppTestSupport {
    public static final int PORT = freePort();
    /** The seed user of stubs/backend/seed.json. */
    public static final String EMAIL = "parent@example.com";
    public static final String PASSWORD = "parent123";

    static {
        // As on a device, Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("api.base.url", "http://127.0.0.1:" + PORT + "/Auth/");
    }

    private AppTestSupport() {
    }

    /** Logs the backend's seed user in, as Login_Activity stores a successful login. */
    public static void logIn(Context context) throws IOException {
        LoginResponse user = ApiUtils.getAPIService().LoginApiCall(EMAIL, PASSWORD).execute().body();
        SharedPreference.getInstance(context).setUser(user);
        SharedPreference.getInstance(context).setBoolean("isUserLogin", true);
    }

    /** Runs the main looper until the condition holds (the app's HTTP calls answer on their own). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
