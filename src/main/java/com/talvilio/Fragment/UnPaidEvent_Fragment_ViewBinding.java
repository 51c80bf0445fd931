/*
 * Binds three views of an UnPaidEvent_Fragment by id and clears them again. The constructor fills
 * the fragment's package-visible fields, and unbind nulls them; a binding can be unbound only
 * once.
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

/**
 * Binds the list, the year label and the no-data text of an UnPaidEvent_Fragment.
 */
public class UnPaidEvent_Fragment_ViewBinding implements Unbinder {
  private UnPaidEvent_Fragment target;

  @UiThread
  public UnPaidEvent_Fragment_ViewBinding(UnPaidEvent_Fragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type, naming the field.
    target.recyclerViewEvent = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvent, "field 'recyclerViewEvent'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnPaidEvent_Fragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEvent = null;
    target.tvYear = null;
    target.tvNodata = null;
  }
}
