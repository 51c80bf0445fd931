/*
 * Opens the cart screen after lines have been added with addToCart, then checks its rows, its
 * total and what the delete, promo code and checkout taps do. The @Before logs the seed user in
 * for every test, and openCart adds a 45.00 and a 20.00 line and waits for both rows, so most
 * tests begin from a 65.00 cart. Some steps call the app's own Retrofit service directly with
 * execute(), which blocks the test thread, to change the server's cart behind the screen and then
 * check how the screen copes. Replies arrive after the taps, so checks on them go through waitFor.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.addToCart;
import static com.talvilio.AppTestSupport.confirm;
import static com.talvilio.AppTestSupport.dropped;
import static com.talvilio.AppTestSupport.nextScreen;
import static com.talvilio.AppTestSupport.row;
import static com.talvilio.AppTestSupport.rows;
import static com.talvilio.AppTestSupport.text;
import static com.talvilio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.activities.Checkout_Activity;
import com.talvilio.activities.Home_Activity;
import com.talvilio.activities.MyCart_Activity;
import com.talvilio.retrofit_api.ApiUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MyCart_Activity: the cart and its total, removing a line, a promo code, and the way out. */
@RunWith(RobolectricTestRunner.class)
public class MyCartTest {
    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the direct API calls below use user id "1" for this user.
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView list(MyCart_Activity cart) {
        return cart.findViewById(R.id.recyclerViewMyCart);
    }

    private static String total(MyCart_Activity cart) {
        return text(cart, R.id.tvTotal);
    }

    /** The seed user's cart with a 45.00 and a 20.00 line. */
    private static MyCart_Activity openCart() throws Exception {
        // Added in this order, event 40 at 45.00 and event 44 at 20.00 show as rows 0 and 1, for a
        // total of 65.00.
        addToCart("40", "45.00");
        addToCart("44", "20.00");
        MyCart_Activity cart = Robolectric.buildActivity(MyCart_Activity.class).setup().get();
        // Waits on the row count rather than the adapter, because the two rows are what every
        // caller reads.
        waitFor(() -> rows(list(cart)) == 2);
        return cart;
    }

    /**
     * Opens the promo dialog, types the code and taps apply without waiting: callers wait on the
     * discount, the total or a toast themselves.
     */
    private static void applyPromoCode(MyCart_Activity cart, String code) {
        cart.findViewById(R.id.tvPromoCode).performClick();
        // The most recently shown dialog Robolectric saw, here the one the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPromoCode)).setText(code);
        dialog.findViewById(R.id.btnApply).performClick();
    }

    @Test
    public void cartShowsItsLinesAndTotalAndContinueShoppingGoesHome() throws Exception {
        MyCart_Activity cart = openCart();
        // 45.00 + 20.00 = 65.00; the total field holds the bare number while each line's own total
        // carries a dollar sign.
        assertEquals("65.00", total(cart));
        View line = row(list(cart), 0);
        assertEquals("Football Drop-in", text(line, R.id.tvEventName));
        assertEquals("2026-10-05", text(line, R.id.tvSelectedDate));
        assertEquals("$45.00", text(line, R.id.tvFinalTotal));

        cart.findViewById(R.id.btnContinueShopping).performClick();
        assertEquals(Home_Activity.class.getName(), nextScreen(cart));
        // Continue shopping also finishes the cart, so it is not left in the back stack behind
        // Home.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void removingALineReloadsTheCartAndItsTotal() throws Exception {
        MyCart_Activity cart = openCart();
        // Delete sits inside the row and asks first; nothing is removed before confirm().
        row(list(cart), 0).findViewById(R.id.tvDelete).performClick();
        confirm();
        // The total going from 65.00 to 20.00 marks the reload, after which only the 20.00 Robot
        // Builders line remains.
        waitFor(() -> "20.00".equals(total(cart)));
        assertEquals(1, rows(list(cart)));
        assertEquals("Robot Builders", text(row(list(cart), 0), R.id.tvEventName));
    }

    @Test
    public void aPromoCodeShowsItsDiscountAndCheckoutGetsTheNewTotal() throws Exception {
        MyCart_Activity cart = openCart();
        applyPromoCode(cart, "WELCOME10");
        TextView discount = cart.findViewById(R.id.tvPromoCodeDiscount);
        // 6.50 is a tenth of 65.00, and 65.00 - 6.50 = 58.50 is the new total.
        waitFor(() -> "6.50".equals(discount.getText().toString()));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linearLayoutPromocodeDiscount).getVisibility());
        assertEquals("58.50", total(cart));

        cart.findViewById(R.id.btnCheckout).performClick();
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(Checkout_Activity.class.getName(), checkout.getComponent().getClassName());
        // Checkout gets the discounted 58.50 as a string extra named Total, not the cart's 65.00.
        assertEquals("58.50", checkout.getStringExtra("Total"));

        // A second code replaces the first: 5.00 off the cart's 65.00, not off the 58.50.
        applyPromoCode(cart, "SAVE5");
        waitFor(() -> "60.00".equals(total(cart)));
        // One discount at a time: 5.00 replaces 6.50 rather than adding up to 11.50.
        assertEquals("5.00", discount.getText().toString());
    }

    @Test
    public void anEmptyPromoCodeKeepsTheDialogOpenWithItsError() throws Exception {
        // An empty code is refused on the screen itself: the dialog stays open with an error on
        // the field.
        applyPromoCode(openCart(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter a promo code", ((EditText) dialog.findViewById(R.id.etPromoCode)).getError().toString());
    }

    @Test
    public void comingBackShowsTheServersCartSoAPaidCartIsGone() throws Exception {
        addToCart("40", "45.00");
        // The controller is kept so the test can take the same screen through stop and restart
        // later.
        ActivityController<MyCart_Activity> screen = Robolectric.buildActivity(MyCart_Activity.class).setup();
        MyCart_Activity cart = screen.get();
        waitFor(() -> "45.00".equals(total(cart)));
        applyPromoCode(cart, "WELCOME10");
        // A tenth again: 45.00 less 4.50.
        waitFor(() -> "40.50".equals(total(cart)));

        // Back from checkout unpaid: the cart's own total again, and no discount row beside it.
        screen.pause().stop().restart().resume();
        waitFor(() -> "45.00".equals(total(cart)));
        assertEquals(View.GONE, cart.findViewById(R.id.linearLayoutPromocodeDiscount).getVisibility());

        // Back after paying, which empties the server's cart: the message in place of the paid line and total.
        String cartId = ApiUtils.getAPIService().myCartApiCall("1").execute().body().getData().getCart().get(0).getId();
        ApiUtils.getAPIService().deleteCartApiCall("1", cartId).execute();
        screen.pause().stop().restart().resume();
        TextView noData = cart.findViewById(R.id.tvNoData);
        // Same screen object as before the restarts, so the message shows in its existing views.
        waitFor(() -> "Your cart is empty".equals(noData.getText().toString()));
        assertEquals(View.GONE, cart.findViewById(R.id.linearLayoutData).getVisibility());
    }

    @Test
    public void refusedCodesAndRemovalsLeaveTheCartAsItIs() throws Exception {
        MyCart_Activity cart = openCart();
        applyPromoCode(cart, "NOSUCHCODE");
        // An unknown code shows only as a toast; the discount row stays hidden and the total stays
        // 65.00.
        waitFor(() -> "Invalid promo code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, cart.findViewById(R.id.linearLayoutPromocodeDiscount).getVisibility());
        assertEquals("65.00", total(cart));

        // The line is already gone on the server: a toast, the line and the dialog stay.
        String cartId = ApiUtils.getAPIService().myCartApiCall("1").execute().body().getData().getCart().get(0).getId();
        ApiUtils.getAPIService().deleteCartApiCall("1", cartId).execute();
        row(list(cart), 0).findViewById(R.id.tvDelete).performClick();
        // confirm() returns the confirmation dialog, which is checked below to stay showing after
        // the refusal.
        Dialog dialog = confirm();
        waitFor(() -> "Cart item not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // Both rows stay: a refused delete neither reloads nor trims the list.
        assertEquals(2, rows(list(cart)));
    }

    @Test
    public void anEmptyCartOrNoAnswerShowsTheMessageInsteadOfTheCart() throws Exception {
        // Nothing is added in this test, and it relies on the cart starting empty.
        MyCart_Activity empty = Robolectric.buildActivity(MyCart_Activity.class).setup().get();
        TextView noData = empty.findViewById(R.id.tvNoData);
        waitFor(() -> "Your cart is empty".equals(noData.getText().toString()));
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.linearLayoutData).getVisibility());

        // Unlike the other lists, a failed request also shows its message in place of the cart.
        servers.serve(Map.of("mycart", dropped()));
        MyCart_Activity failed = Robolectric.buildActivity(MyCart_Activity.class).setup().get();
        TextView failure = failed.findViewById(R.id.tvNoData);
        waitFor(() -> failure.getVisibility() == View.VISIBLE);
        // The failure text is only checked to be non-empty, not matched.
        assertFalse(failure.getText().toString().isEmpty());
        assertEquals(View.GONE, failed.findViewById(R.id.linearLayoutData).getVisibility());
    }
}
