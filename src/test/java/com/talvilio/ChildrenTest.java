/*
 * Covers the child list, the add/edit child form and deleting a child, always checking against
 * what the server holds afterwards. Tests open the list, wait for the expected number of rows,
 * then open the form from the intent the list started, or confirm a delete dialog. As with the
 * other screens, the list is stopped while the form is open and resumed so that it reloads. The
 * last test checks that an empty list, a status false reply and a dropped connection each show
 * differently.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.confirm;
import static com.talvilio.AppTestSupport.dialogTitle;
import static com.talvilio.AppTestSupport.dropped;
import static com.talvilio.AppTestSupport.json;
import static com.talvilio.AppTestSupport.row;
import static com.talvilio.AppTestSupport.rows;
import static com.talvilio.AppTestSupport.text;
import static com.talvilio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.activities.AddChild_Activity;
import com.talvilio.activities.ChildList_Activity;
import com.talvilio.response.ChildListResponse;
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

/** ChildList_Activity, ChildList_Adapter's edit and delete, and AddChild_Activity. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenTest {
    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView list(ActivityController<ChildList_Activity> screen) {
        return screen.get().findViewById(R.id.recyclerViewChild);
    }

    /**
     * The caller passes how many rows the server should hold, and the helper waits until that many
     * have loaded.
     */
    private static ActivityController<ChildList_Activity> openList(int children) {
        ActivityController<ChildList_Activity> screen = Robolectric.buildActivity(ChildList_Activity.class).setup();
        waitFor(() -> rows(list(screen)) == children);
        return screen;
    }

    /**
     * Fills only the name and birthday, the two fields the form insists on, then presses save.
     */
    private static AddChild_Activity save(Intent intent, String name, String birthday) {
        AddChild_Activity form = Robolectric.buildActivity(AddChild_Activity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.etFullName)).setText(name);
        ((EditText) form.findViewById(R.id.etBirthday)).setText(birthday);
        form.findViewById(R.id.btnSave).performClick();
        return form;
    }

    /**
     * Reads the list straight from the server to confirm what a screen action changed.
     */
    private static ChildListResponse children() throws Exception {
        return ApiUtils.getAPIService().childListApiCall("1").execute().body();
    }

    @Test
    public void addChildChecksTheFormAddsAndTheListReloads() throws Exception {
        ActivityController<ChildList_Activity> screen = openList(1);
        screen.get().findViewById(R.id.tvAddChild).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("null", intent.getStringExtra("message"));
        screen.pause().stop();

        // A lone space counts as no name, and both required fields are flagged in the same click.
        AddChild_Activity form = save(intent, " ", "");
        assertEquals(form.getString(R.string.pls_enter_name), ((EditText) form.findViewById(R.id.etFullName)).getError());
        assertEquals(form.getString(R.string.pls_enter_birthday), ((EditText) form.findViewById(R.id.etBirthday)).getError());
        assertFalse(form.isFinishing());

        // The birthday is sent as year-month-day text.
        form = save(intent, "Mia Lopez", "2020-02-02");
        waitFor(form::isFinishing);
        screen.restart().resume();
        waitFor(() -> rows(list(screen)) == 2);
        assertEquals("Mia Lopez", text(row(list(screen), 1), R.id.tvChildName));
    }

    @Test
    public void editingAChildSendsItsChangesAndTheListShowsThem() throws Exception {
        ActivityController<ChildList_Activity> screen = openList(1);
        row(list(screen), 0).findViewById(R.id.linearLayoutEdit).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause().stop();

        AddChild_Activity form = Robolectric.buildActivity(AddChild_Activity.class, intent).setup().get();
        // The edit form opens with the stored name already in it.
        assertEquals("Lucas Lopez", ((EditText) form.findViewById(R.id.etFullName)).getText().toString());
        ((EditText) form.findViewById(R.id.etSchool)).setText("Oak High");
        form.findViewById(R.id.btnSave).performClick();
        waitFor(form::isFinishing);

        screen.restart().resume();
        // Requires both the single row and the new school, which rules out the edit having added a
        // second child.
        waitFor(() -> rows(list(screen)) == 1 && "Oak High".equals(text(row(list(screen), 0), R.id.tvChildSchool)));
        // The name the form resent is still unchanged on the server.
        assertEquals("Lucas Lopez", children().getData().get(0).getFullName());
    }

    @Test
    public void deletingAChildRemovesItsRowOnlyWhenTheServerDoes() throws Exception {
        ActivityController<ChildList_Activity> screen = openList(1);
        // Adds a second child on the server while the open list still shows only the first one.
        ApiUtils.getAPIService().addChildApiCall("1", "Mia Lopez", "", "2020-02-02", "").execute();
        // Lucas is already gone on the server: the toast says so, the row and the dialog stay.
        ApiUtils.getAPIService().deleteChildApiCall("20").execute();
        // Row 0 is still the stale first child, whose id 20 the server no longer has.
        row(list(screen), 0).findViewById(R.id.linearLayoutDelete).performClick();
        Dialog dialog = confirm();
        waitFor(() -> "Child not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(list(screen)));
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Cycling the screen reloads the list, which now holds only the child added directly.
        screen.pause().stop().restart().resume();
        waitFor(() -> "Mia Lopez".equals(text(row(list(screen), 0), R.id.tvChildName)));
        row(list(screen), 0).findViewById(R.id.linearLayoutDelete).performClick();
        dialog = confirm();
        waitFor(() -> rows(list(screen)) == 0);
        // On a successful delete the dialog closes as the row goes away.
        assertFalse(dialog.isShowing());
        assertNull(children()); // the list is empty: an HTTP error, no body
    }

    @Test
    public void childListShowsEachKindOfUnansweredRequestItsOwnWay() throws Exception {
        // No child yet: the server's HTTP error message takes the list's place.
        ApiUtils.getAPIService().deleteChildApiCall("20").execute();
        // Child 20 was the only child, so the list call now ends in an HTTP error whose message
        // takes the list's place.
        ChildList_Activity empty = Robolectric.buildActivity(ChildList_Activity.class).setup().get();
        TextView noData = empty.findViewById(R.id.tvNoData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No child added yet", noData.getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerViewChild).getVisibility());

        // status false: a toast, the list stays in place.
        servers.serve(Map.of("ChildList", json(200, "{\"status\":false,\"message\":\"Server is busy\"}")));
        ChildList_Activity screen = Robolectric.buildActivity(ChildList_Activity.class).setup().get();
        waitFor(() -> "Server is busy".equals(ShadowToast.getTextOfLatestToast()));
        // On status false the no-data text stays hidden, unlike the HTTP error case above.
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoData).getVisibility());

        // No answer at all: the error dialog.
        servers.serve(Map.of("ChildList", dropped()));
        // With no reply at all, the error dialog shows instead of a toast or the no-data text.
        Robolectric.buildActivity(ChildList_Activity.class).setup();
        waitFor(() -> "Error".equals(dialogTitle()));
    }
}
