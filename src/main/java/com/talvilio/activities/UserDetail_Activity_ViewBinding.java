/*
 * Assigns UserDetail_Activity's bound fields from a root view and sets them back to null on
 * unbind. These are the profile image, the email text, the nine editable profile and
 * secondary-contact inputs, the save button, the back arrow and the title. The one-argument
 * constructor uses the window's decor view, so the layout must already be set. The activity reads
 * these fields in showUser, validate and updateProfileApiCall.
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

public class UserDetail_Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a repeat call is caught.
     */
    private UserDetail_Activity target;

    @UiThread
    public UserDetail_Activity_ViewBinding(UserDetail_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetail_Activity_ViewBinding(UserDetail_Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class,
        // naming the field in the error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
        // tvEmail is a TextView, not an EditText, matching its display-only use in the activity.
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        // The editable inputs are EditText because the activity both sets their text in showUser
        // and reads it when saving.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.etZipcode = Utils.findRequiredViewAsType(source, R.id.etZipcode, "field 'etZipcode'", EditText.class);
        target.etSecondaryContactName = Utils.findRequiredViewAsType(source, R.id.etSecondaryContactName, "field 'etSecondaryContactName'", EditText.class);
        target.etSecondaryContactMobile = Utils.findRequiredViewAsType(source, R.id.etSecondaryContactMobile, "field 'etSecondaryContactMobile'", EditText.class);
        target.etSecondaryContactEmail = Utils.findRequiredViewAsType(source, R.id.etSecondaryContactEmail, "field 'etSecondaryContactEmail'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetail_Activity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields are null, so listeners or callbacks that still run and
        // touch them would fail.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivProfile = null;
        target.tvEmail = null;
        target.etName = null;
        target.etMobile = null;
        target.etCity = null;
        target.etAddress = null;
        target.etZipcode = null;
        target.etSecondaryContactName = null;
        target.etSecondaryContactMobile = null;
        target.etSecondaryContactEmail = null;
        target.btnSave = null;
    }
}
