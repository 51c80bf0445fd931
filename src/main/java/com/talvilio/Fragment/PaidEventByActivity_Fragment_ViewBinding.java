/*
 * Copies four views from the inflated layout into the fields of a PaidEventByActivity_Fragment and
 * sets them back to null on unbind. The constructor does the lookups, and unbind is the matching
 * teardown, which may run only once.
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

public class PaidEventByActivity_Fragment_ViewBinding implements Unbinder {
  /**
   * This field is held only between the constructor and unbind. Null here marks the bindings as
   * already cleared.
   */
  private PaidEventByActivity_Fragment target;

  @UiThread
  public PaidEventByActivity_Fragment_ViewBinding(PaidEventByActivity_Fragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds another view type. The quoted text
    // names the field in that error.
    target.recyclerViewEvent = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvent, "field 'recyclerViewEvent'", RecyclerView.class);
    target.recyclerViewEventType = Utils.findRequiredViewAsType(source, R.id.recyclerViewEventType, "field 'recyclerViewEventType'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidEventByActivity_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEvent = null;
    target.recyclerViewEventType = null;
    target.tvYear = null;
    target.tvNodata = null;
  }
}
