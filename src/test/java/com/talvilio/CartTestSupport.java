package com.talvilio;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.retrofit_api.ApiUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the children, cards, cart and checkout tests share: list rows, the confirm button of a
 * SweetAlert dialog, a cart line put in through the app's own API, and fixed server answers.
 */
final class CartTestSupport {

    private CartTestSupport() {
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out (the test looper draws no frames) and gives the row's view. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps "yes" on the latest SweetAlert dialog. */
    static Dialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return dialog;
    }

    /** The title of the latest dialog (BaseActivity's error dialog says "Error"). */
    static String dialogTitle() {
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? "" : title.getText().toString();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Puts a line for the seed user into the backend's cart, as BookEvent_Activity does. */
    static void addToCart(String eventId, String finalTotal) throws IOException {
        ApiUtils.getAPIService().addCartApi(eventId, "1", "[\"2026-10-05\"]", "1", "[\"20\"]", "dropin", "0",
                finalTotal, finalTotal, finalTotal, "", "", "", "", "", "", "0", "0").execute();
    }

    /** A server on the app's port that answers each path with its fixed answer. */
    static MockWebServer serve(Map<String, MockResponse> answers) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answers.get(request.getPath().substring("/Auth/".length()));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), AppTestSupport.PORT);
        return server;
    }

    static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    static MockResponse dropped() {
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
    }
}
