/*
 * Assigns the event list, the year label and the empty-state text of an
 * UnPaidEventByActivity_Fragment from its inflated layout, and sets them back to null on unbind.
 * The fragment's ButterKnife.bind call creates it, and unbind may run only once.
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

public class UnPaidEventByActivity_Fragment_ViewBinding implements Unbinder {
  private UnPaidEventByActivity_Fragment target;

  @UiThread
  public UnPaidEventByActivity_Fragment_ViewBinding(UnPaidEventByActivity_Fragment target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, and the error text names the field.
    target.recyclerViewEvent = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvent, "field 'recyclerViewEvent'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnPaidEventByActivity_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEvent = null;
    target.tvYear = null;
    target.tvNodata = null;
  }
}
