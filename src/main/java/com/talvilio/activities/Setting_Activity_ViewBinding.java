/*
 * Fills Setting_Activity's bound fields: the two password inputs, the change button, the two link
 * texts, the back arrow and the title. It finds them from a root view and sets them back to null
 * on unbind. With one argument, the search starts at the window's decor view, so setContentView
 * must already have run.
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

public class Setting_Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, so a repeat call can be detected.
     */
    private Setting_Activity target;

    @UiThread
    public Setting_Activity_ViewBinding(Setting_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Setting_Activity_ViewBinding(Setting_Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class, and
        // names the field in the message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The password inputs are bound as EditText because validate and the click handler read
        // and set their text.
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
        target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
        target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Setting_Activity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etOldPassword = null;
        target.etNewPassword = null;
        target.btnChangePassword = null;
        target.tvTermsAndConditions = null;
        target.tvPrivacyPolicy = null;
    }
}
