/*
 * Connects AddChild_Activity's seven @BindView fields to the views with matching ids and clears
 * them later; ButterKnife.bind(this) creates this binding. The one-argument constructor searches
 * the activity's decor view, so setContentView must come first. unbind may run only once.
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

public class AddChild_Activity_ViewBinding implements Unbinder {
    private AddChild_Activity target;

    @UiThread
    public AddChild_Activity_ViewBinding(AddChild_Activity target) {
        // The decor view holds the whole window content, including the layout that setContentView
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddChild_Activity_ViewBinding(AddChild_Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field,
        // so a mismatched layout fails at bind time.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
        target.etAllergies = Utils.findRequiredViewAsType(source, R.id.etAllergies, "field 'etAllergies'", EditText.class);
        target.etBirthday = Utils.findRequiredViewAsType(source, R.id.etBirthday, "field 'etBirthday'", EditText.class);
        target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool, "field 'etSchool'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddChild_Activity target = this.target;
        // A second unbind throws here, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After clearing, the activity's view fields are null, so listeners that reach them must
        // not run afterwards.
        target.ivBack = null;
        target.tvTitle = null;
        target.etFullName = null;
        target.etAllergies = null;
        target.etBirthday = null;
        target.etSchool = null;
        target.btnSave = null;
    }
}
