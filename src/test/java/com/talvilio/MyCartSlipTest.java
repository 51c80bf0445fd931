package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talvilio.activities.MyCart_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The promo code dialog of MyCart_Activity keeps an empty code's error in sight. */
@RunWith(RobolectricTestRunner.class)
public class MyCartSlipTest {

    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();

    @Test
    public void anEmptyPromoCodeKeepsTheDialogOpenWithItsError() throws Exception {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication());
        AppTestSupport.addToCart("40", "22.6");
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
