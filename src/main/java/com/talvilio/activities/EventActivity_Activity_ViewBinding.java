/*
 * Links EventActivity_Activity's six view fields, covering the header, the filter row, both page
 * labels and the pager, to views found by id under a root view, and clears them on unbind. The
 * single-argument constructor uses the window's decor view as the root. Each lookup is required,
 * so a missing or wrongly typed view fails at bind time. unbind nulls every bound field and may
 * run only once.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class EventActivity_Activity_ViewBinding implements Unbinder {
  private EventActivity_Activity target;

  @UiThread
  public EventActivity_Activity_ViewBinding(EventActivity_Activity target) {
    // Delegates to the two-argument constructor with the decor view, which holds the content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_Activity_ViewBinding(EventActivity_Activity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing from the layout or maps to another
    // view class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.linearLayoutFilter = Utils.findRequiredViewAsType(source, R.id.linearLayoutFilter, "field 'linearLayoutFilter'", LinearLayout.class);
    target.tvPaidEvent = Utils.findRequiredViewAsType(source, R.id.tvPaidEvent, "field 'tvPaidEvent'", TextView.class);
    target.tvUnpaidEvent = Utils.findRequiredViewAsType(source, R.id.tvUnpaidEvent, "field 'tvUnpaidEvent'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventActivity_Activity target = this.target;
    // Repeat calls hit the null target and throw, so the binding is single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be touched.
    target.tvTitle = null;
    target.ivBack = null;
    target.linearLayoutFilter = null;
    target.tvPaidEvent = null;
    target.tvUnpaidEvent = null;
    target.viewPager = null;
  }
}
