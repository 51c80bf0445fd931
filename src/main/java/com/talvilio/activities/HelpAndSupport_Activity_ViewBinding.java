/*
 * Binds the five view fields of HelpAndSupport_Activity from a root view and clears them on
 * unbind. The single-argument constructor passes the activity's decor view as that root to the
 * two-argument constructor, which looks up each id as a required view of the declared type. unbind
 * may run once: it drops the held activity and nulls every field it set.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class HelpAndSupport_Activity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value marks the bindings as cleared.
   */
  private HelpAndSupport_Activity target;

  @UiThread
  public HelpAndSupport_Activity_ViewBinding(HelpAndSupport_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a type mismatch throws during construction, before onCreate reaches its
   * listener setup.
   */
  @UiThread
  public HelpAndSupport_Activity_ViewBinding(HelpAndSupport_Activity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.linearLayoutCall = Utils.findRequiredViewAsType(source, R.id.linearLayoutCall, "field 'linearLayoutCall'", LinearLayout.class);
    target.linearLayoutEmail = Utils.findRequiredViewAsType(source, R.id.linearLayoutEmail, "field 'linearLayoutEmail'", LinearLayout.class);
    target.linearLayoutWebsite = Utils.findRequiredViewAsType(source, R.id.linearLayoutWebsite, "field 'linearLayoutWebsite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAndSupport_Activity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the activity keeps no view references after
    // unbind.
    target.tvTitle = null;
    target.ivBack = null;
    target.linearLayoutCall = null;
    target.linearLayoutEmail = null;
    target.linearLayoutWebsite = null;
  }
}
