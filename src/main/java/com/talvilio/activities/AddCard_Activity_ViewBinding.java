/*
 * Connects AddCard_Activity's seven @BindView fields to the views found by id and clears them
 * again; this is the binding that ButterKnife.bind(this) sets up. The one-argument constructor
 * looks in the decor view, so the layout must already be set. unbind nulls target first, so a
 * second call throws.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class AddCard_Activity_ViewBinding implements Unbinder {
    private AddCard_Activity target;

    @UiThread
    public AddCard_Activity_ViewBinding(AddCard_Activity target) {
        // The decor view holds the whole window content, including the layout that setContentView
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCard_Activity_ViewBinding(AddCard_Activity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, naming the field
        // in the error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etCardName = Utils.findRequiredViewAsType(source, R.id.etCardName, "field 'etCardName'", EditText.class);
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'etCardNumber'", EditText.class);
        target.etExpiryDate = Utils.findRequiredViewAsType(source, R.id.etExpiryDate, "field 'etExpiryDate'", EditText.class);
        target.etCvv = Utils.findRequiredViewAsType(source, R.id.etCvv, "field 'etCvv'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCard_Activity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views; any use of them
        // afterwards finds null.
        target.ivBack = null;
        target.tvTitle = null;
        target.etCardName = null;
        target.etCardNumber = null;
        target.etExpiryDate = null;
        target.etCvv = null;
        target.btnSave = null;
    }
}
