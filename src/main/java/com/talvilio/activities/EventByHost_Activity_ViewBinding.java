/*
 * Links EventByHost_Activity's six view fields, covering the title, the back icon, the three page
 * labels and the pager, to views found by id under a root view, and clears them on unbind. With
 * only the activity given, the window's decor view is the root. Each lookup is required, so a
 * missing id or a mismatched type fails at bind time. unbind sets every bound field to null and
 * throws if called twice.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class EventByHost_Activity_ViewBinding implements Unbinder {
  private EventByHost_Activity target;

  @UiThread
  public EventByHost_Activity_ViewBinding(EventByHost_Activity target) {
    // Delegates with the window's decor view as the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventByHost_Activity_ViewBinding(EventByHost_Activity target, View source) {
    this.target = target;

    // Fails at once, naming the field, if the layout lacks this id or it has another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvPaidEvent = Utils.findRequiredViewAsType(source, R.id.tvPaidEvent, "field 'tvPaidEvent'", TextView.class);
    target.tvUnpaidEvent = Utils.findRequiredViewAsType(source, R.id.tvUnpaidEvent, "field 'tvUnpaidEvent'", TextView.class);
    target.tvAboutHost = Utils.findRequiredViewAsType(source, R.id.tvAboutHost, "field 'tvAboutHost'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventByHost_Activity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are null from here on and must not be used.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvPaidEvent = null;
    target.tvUnpaidEvent = null;
    target.tvAboutHost = null;
    target.viewPager = null;
  }
}
