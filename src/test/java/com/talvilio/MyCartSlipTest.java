package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talvilio.activities.MyCart_Activity;
import com.talvilio.retrofit_api.ApiUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The promo code dialog of MyCart_Activity keeps an empty code's error in sight. */
@RunWith(RobolectricTestRunner.class)
public class MyCartSlipTest {

    private BackendServer backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anEmptyPromoCodeKeepsTheDialogOpenWithItsError() throws Exception {
        backend = new BackendServer(AppTestSupport.PORT);
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
        ApiUtils.getAPIService().addCartApi("40", "1", "[\"2026-10-05\"]", "1", "[\"20\"]", "dropin", "0", "$ 20", "20",
                "22.6", "", "", "", "", "", "", "$ 2", "3 %").execute();
        MyCart_Activity cart = Robolectric.buildActivity(MyCart_Activity.class).setup().get();
        AppTestSupport.waitFor(() -> cart.findViewById(R.id.linearLayoutData).getVisibility() == View.VISIBLE);

        cart.findViewById(R.id.tvPromoCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.etPromoCode);
        dialog.findViewById(R.id.btnApply).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter a promo code", code.getError().toString());

        code.setText("WELCOME10");
        dialog.findViewById(R.id.btnApply).performClick();
        assertFalse(dialog.isShowing());
    }
}
