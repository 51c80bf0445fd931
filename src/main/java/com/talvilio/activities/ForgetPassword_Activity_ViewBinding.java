/*
 * Assigns ForgetPassword_Activity's email field and send button from the layout and nulls them on
 * unbind. The one-argument constructor searches the activity's decor view. Both lookups are
 * required, so a missing id or a wrong view type makes construction throw.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class ForgetPassword_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards.
   */
  private ForgetPassword_Activity target;

  @UiThread
  public ForgetPassword_Activity_ViewBinding(ForgetPassword_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassword_Activity_ViewBinding(ForgetPassword_Activity target, View source) {
    this.target = target;

    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editTextUsername, "field 'editTextUsername'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassword_Activity target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextUsername = null;
    target.btnSend = null;
  }
}
