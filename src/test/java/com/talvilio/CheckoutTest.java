/*
 * Takes the cart through Checkout_Activity to an order that MyOrder_Activity then lists, and
 * checks each way a payment can be refused. Setup logs in and resets card 30 with a far-off
 * expiry, so every test starts with exactly one saved card. A payment needs a card row's radio
 * button picked before btnPay is pressed. The server's cart and card answers decide what each
 * screen does, and some cases swap in canned replies through the servers rule.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.addToCart;
import static com.talvilio.AppTestSupport.dialogMessage;
import static com.talvilio.AppTestSupport.dialogTitle;
import static com.talvilio.AppTestSupport.json;
import static com.talvilio.AppTestSupport.row;
import static com.talvilio.AppTestSupport.rows;
import static com.talvilio.AppTestSupport.text;
import static com.talvilio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.activities.Checkout_Activity;
import com.talvilio.activities.MyCart_Activity;
import com.talvilio.activities.MyOrder_Activity;
import com.talvilio.retrofit_api.ApiUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Checkout_Activity from the cart's checkout button, and MyOrder_Activity after paying. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
        // A card that stays valid whatever the date the tests run on.
        ApiUtils.getAPIService().updateCardApiCall("1", "30", "Maria Lopez", "4242424242424242", "12/99", "123").execute();
    }

    /**
     * Builds the checkout intent directly, as the cart's checkout button would, with the total
     * passed as text in the "Total" extra.
     */
    private static Intent checkout(String total) {
        return new Intent(RuntimeEnvironment.getApplication(), Checkout_Activity.class).putExtra("Total", total);
    }

    /** Checkout with its saved card listed. */
    private static Checkout_Activity openCheckout(Intent intent) {
        Checkout_Activity screen = Robolectric.buildActivity(Checkout_Activity.class, intent).setup().get();
        RecyclerView cards = screen.findViewById(R.id.recyclerViewCard);
        // Blocks until the saved-card list has loaded, so a pay click never runs against an empty
        // list.
        waitFor(() -> rows(cards) == 1);
        return screen;
    }

    private static void payWithTheCard(Checkout_Activity screen) {
        // The row's radio button both selects the card and carries the cardholder name as its
        // label.
        row(screen.findViewById(R.id.recyclerViewCard), 0).findViewById(R.id.radioButtonBookingType).performClick();
        screen.findViewById(R.id.btnPay).performClick();
    }

    @Test
    public void payingTheCartMakesAnOrderThatMyOrdersLists() throws Exception {
        // Puts the item in the cart on the server first; the cart screen's total then reads 45.00.
        addToCart("40", "45.00");
        MyCart_Activity cart = Robolectric.buildActivity(MyCart_Activity.class).setup().get();
        waitFor(() -> "45.00".equals(text(cart, R.id.tvTotal)));
        cart.findViewById(R.id.btnCheckout).performClick();

        Checkout_Activity screen = openCheckout(shadowOf(cart).getNextStartedActivity());
        // The checkout screen shows the total it received with a dollar sign in front.
        assertEquals("$45.00", text(screen, R.id.tvTotal));
        assertEquals("Maria Lopez", text(row(screen.findViewById(R.id.recyclerViewCard), 0), R.id.radioButtonBookingType));
        payWithTheCard(screen);
        waitFor(screen::isFinishing);
        // The success toast comes together with the screen finishing and the order screen being
        // started.
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        Intent orders = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyOrder_Activity.class.getName(), orders.getComponent().getClassName());
        // A paid cart is emptied on the server, and an empty cart answers status false.
        assertFalse(ApiUtils.getAPIService().myCartApiCall("1").execute().body().status);

        MyOrder_Activity history = Robolectric.buildActivity(MyOrder_Activity.class, orders).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerViewMyOrder);
        waitFor(() -> rows(list) == 1);
        assertEquals("$45.00", text(row(list, 0), R.id.tvOrderAmount));
    }

    @Test
    public void payingWithoutPickingACardAsksForOne() throws Exception {
        addToCart("40", "45.00");
        Checkout_Activity screen = openCheckout(checkout("45.00"));
        screen.findViewById(R.id.btnPay).performClick();
        assertEquals(screen.getString(R.string.pls_select_card), ShadowToast.getTextOfLatestToast());
        // No card picked means no request and no screen change, just the toast.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The cart still holds its one item, so nothing was paid.
        assertEquals(1, ApiUtils.getAPIService().myCartApiCall("1").execute().body().getData().getCart().size());
    }

    @Test
    public void aRefusedPaymentStaysOnCheckout() throws Exception {
        // status false (nothing left in the cart): a toast, no order screen.
        Checkout_Activity screen = openCheckout(checkout("45.00"));
        // This test never adds to the cart, so the server refuses payment for an empty cart.
        payWithTheCard(screen);
        waitFor(() -> "Your cart is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // No saved card: the list's status false is only a toast.
        ApiUtils.getAPIService().deleteCardApiCall("30").execute();
        // Card 30 was just deleted, so the list call answers status false and only a toast shows.
        Robolectric.buildActivity(Checkout_Activity.class, checkout("45.00")).setup();
        waitFor(() -> "No card added yet".equals(ShadowToast.getTextOfLatestToast()));
        // A canned card list, so the next checkout still has a card to pick now that the real one
        // is gone.
        String cards = "{\"status\":true,\"message\":\"Card list\",\"data\":[{\"id\":\"30\",\"cardName\":\"Maria Lopez\","
                + "\"creditCardNo\":\"4242424242424242\",\"expiryDate\":\"12/99\",\"cvcNo\":\"123\"}]}";

        // An HTTP error on paying: its message in the error dialog.
        servers.serve(Map.of("userBankAccountsCards", json(200, cards),
                "check", json(402, "{\"message\":\"Card declined\"}")));
        // The card list comes from the canned reply, while paying hits the 402 reply.
        Checkout_Activity declined = openCheckout(checkout("45.00"));
        payWithTheCard(declined);
        waitFor(() -> "Error".equals(dialogTitle()));
        assertEquals("Card declined", dialogMessage());
        assertFalse(declined.isFinishing());
    }
}
