/*
 * Binds the email and password fields, the login button and the forgot-password link of a
 * Login_Activity, and nulls them on unbind. Each lookup throws if its id is absent or the view is
 * of another class.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class Login_Activity_ViewBinding implements Unbinder {
    private Login_Activity target;

    @UiThread
    public Login_Activity_ViewBinding(Login_Activity target) {
        // Uses the window's decor view as the search root, which needs setContentView to have run;
        // Login_Activity binds only after that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Login_Activity_ViewBinding(Login_Activity target, View source) {
        this.target = target;

        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Login_Activity target = this.target;
        // The first unbind sets target to null, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's view fields read null.
        target.editTextEmail = null;
        target.editTextPassword = null;
        target.btnLogin = null;
        target.tvForgetPassword = null;
    }
}
