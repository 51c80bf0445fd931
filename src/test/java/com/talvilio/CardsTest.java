/*
 * Drives the saved-cards screen, the add/edit card form and row deletion against the test servers,
 * checking both what the screens show and what the server then reports. Each test logs in, opens
 * the list and waits for the single seeded card before acting. The list screen is paused and
 * stopped while a form is open, then restarted and resumed so that it fetches again and shows the
 * server's new state. Direct calls through ApiUtils set up server state or read it back without
 * going through any screen.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.confirm;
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
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.activities.AddCard_Activity;
import com.talvilio.activities.MyBankDetail_Activity;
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
import org.robolectric.shadows.ShadowToast;

/** MyBankDetail_Activity, CardList_Adapter's edit and delete, and AddCard_Activity. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    /**
     * The card the seeded user already has: id 30 is the one deleteCardApiCall removes, and its
     * number is the one the list's first row shows.
     */
    private static final String SEED_CARD = "{\"id\":\"30\",\"cardName\":\"Maria Lopez\","
            + "\"creditCardNo\":\"4242424242424242\",\"expiryDate\":\"08/29\",\"cvcNo\":\"123\"}";
    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the direct API calls in this class all pass user id "1".
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView list(ActivityController<MyBankDetail_Activity> screen) {
        return screen.get().findViewById(R.id.recyclerViewCard);
    }

    private static ActivityController<MyBankDetail_Activity> openCards() {
        ActivityController<MyBankDetail_Activity> screen = Robolectric.buildActivity(MyBankDetail_Activity.class).setup();
        // Assumes the server starts each test with exactly one card, so a test that runs with
        // other data never sees this condition come true.
        waitFor(() -> rows(list(screen)) == 1);
        return screen;
    }

    private static EditText field(AddCard_Activity form, int id) {
        return form.findViewById(id);
    }

    /**
     * Builds a fresh form from the same intent on every call, so field errors from an earlier
     * submission never carry over into the next.
     */
    private static AddCard_Activity fill(Intent intent, String name, String number, String expiry, String cvv) {
        AddCard_Activity form = Robolectric.buildActivity(AddCard_Activity.class, intent).setup().get();
        field(form, R.id.etCardName).setText(name);
        field(form, R.id.etCardNumber).setText(number);
        field(form, R.id.etExpiryDate).setText(expiry);
        field(form, R.id.etCvv).setText(cvv);
        form.findViewById(R.id.btnSave).performClick();
        return form;
    }

    @Test
    public void addCardChecksEveryFieldAddsAndTheListReloads() {
        ActivityController<MyBankDetail_Activity> screen = openCards();
        assertEquals("4242424242424242", text(row(list(screen), 0), R.id.tvCardNumber));
        screen.get().findViewById(R.id.tvAddCard).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        // The add button passes the literal text "null" as the message extra rather than leaving
        // it out; the edit path passes a card instead.
        assertEquals("null", intent.getStringExtra("message"));
        // Stopping the list here is what lets restart().resume() later bring it back and reload
        // it.
        screen.pause().stop();

        // A single space in the card number is still reported as empty, so the check ignores
        // whitespace.
        AddCard_Activity form = fill(intent, "", " ", "", "");
        assertEquals(form.getString(R.string.pls_enter_card_name), field(form, R.id.etCardName).getError());
        assertEquals(form.getString(R.string.pls_enter_card_number), field(form, R.id.etCardNumber).getError());
        assertEquals(form.getString(R.string.pls_enter_expiry_date), field(form, R.id.etExpiryDate).getError());
        assertEquals(form.getString(R.string.pls_enter_cvv), field(form, R.id.etCvv).getError());
        // The expiry must be month/year, the form checkout splits.
        form = fill(intent, "Jon Lopez", "5555444433331111", "1230", "321");
        // "1230" has no slash and is rejected, while the CVV error stays null, so only the failing
        // field is flagged.
        assertEquals(form.getString(R.string.pls_enter_expiry_date), field(form, R.id.etExpiryDate).getError());
        assertNull(field(form, R.id.etCvv).getError());
        assertFalse(form.isFinishing());

        AddCard_Activity saved = fill(intent, "Jon Lopez", "5555444433331111", "12/30", "321");
        waitFor(saved::isFinishing);
        screen.restart().resume();
        // The new card is expected as the second row, after the seeded one.
        waitFor(() -> rows(list(screen)) == 2);
        assertEquals("Jon Lopez", text(row(list(screen), 1), R.id.tvCardName));
        assertEquals("12/30", text(row(list(screen), 1), R.id.tvExpiryDate));
    }

    @Test
    public void editingACardSendsItsChangesAndTheListShowsThem() {
        ActivityController<MyBankDetail_Activity> screen = openCards();
        row(list(screen), 0).findViewById(R.id.linearLayoutEdit).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause().stop();

        AddCard_Activity form = Robolectric.buildActivity(AddCard_Activity.class, intent).setup().get();
        // The edit form opens with the card's stored values already filled in.
        assertEquals("08/29", field(form, R.id.etExpiryDate).getText().toString());
        assertEquals("123", field(form, R.id.etCvv).getText().toString());
        field(form, R.id.etCardName).setText("M Lopez");
        form.findViewById(R.id.btnSave).performClick();
        waitFor(form::isFinishing);

        screen.restart().resume();
        // Waits on the changed name itself, because the reload after resume finishes
        // asynchronously.
        waitFor(() -> "M Lopez".equals(text(row(list(screen), 0), R.id.tvCardName)));
        assertEquals("4242424242424242", text(row(list(screen), 0), R.id.tvCardNumber));
    }

    @Test
    public void deletingACardRemovesItsRow() throws Exception {
        ActivityController<MyBankDetail_Activity> screen = openCards();
        row(list(screen), 0).findViewById(R.id.linearLayoutDelete).performClick();
        confirm();
        waitFor(() -> rows(list(screen)) == 0);
        // With the only card gone, the list call answers status false rather than an empty list.
        assertFalse(ApiUtils.getAPIService().myCardListApiCall("1").execute().body().status);
    }

    @Test
    public void aCardTheServerRefusesKeepsTheFormOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCard_Activity.class)
                .putExtra("message", SEED_CARD);
        // status false (the card is gone on the server): a toast, and the form stays.
        ApiUtils.getAPIService().deleteCardApiCall("30").execute();
        // Resubmits the now-deleted card, so the server's refusal message becomes the toast text.
        AddCard_Activity form = fill(intent, "Maria Lopez", "4242424242424242", "08/29", "123");
        waitFor(() -> "Card not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // An HTTP error: its message in the error dialog, and the form stays.
        servers.serve(Map.of("updateaddAccounts", json(400, "{\"message\":\"cvv is required\"}")));
        AddCard_Activity failed = fill(intent, "Maria Lopez", "4242424242424242", "08/29", "123");
        waitFor(() -> "Error".equals(dialogTitle()));
        assertEquals("cvv is required", dialogMessage());
        assertFalse(failed.isFinishing());
    }
}
