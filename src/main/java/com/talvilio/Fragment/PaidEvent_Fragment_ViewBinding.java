/*
 * Assigns the four views of a PaidEvent_Fragment layout to the fragment's fields and clears them
 * on unbind. The ButterKnife.bind call in the fragment's onCreateView creates this binding. Until
 * unbind runs, the fragment's lists and text views point into that layout.
 */
package com.talvilio.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class PaidEvent_Fragment_ViewBinding implements Unbinder {
  private PaidEvent_Fragment target;

  @UiThread
  public PaidEvent_Fragment_ViewBinding(PaidEvent_Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // goes into the message.
    target.recyclerViewEvent = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvent, "field 'recyclerViewEvent'", RecyclerView.class);
    target.recyclerViewEventType = Utils.findRequiredViewAsType(source, R.id.recyclerViewEventType, "field 'recyclerViewEventType'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidEvent_Fragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEvent = null;
    target.recyclerViewEventType = null;
    target.tvYear = null;
    target.tvNodata = null;
  }
}
