/*
 * Links ChildList_Activity's five view fields to views found by id under a root view, and clears
 * them again on unbind. The single-argument constructor uses the activity window's decor view as
 * that root. Each lookup is required, so a missing id or a view of the wrong type fails at bind
 * time rather than later. unbind nulls the fields and may be called only once.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class ChildList_Activity_ViewBinding implements Unbinder {
  private ChildList_Activity target;

  @UiThread
  public ChildList_Activity_ViewBinding(ChildList_Activity target) {
    // Uses the window's decor view, so the lookup covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildList_Activity_ViewBinding(ChildList_Activity target, View source) {
    this.target = target;

    // Fails immediately with a message naming the field if the id is absent from the layout or has
    // another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvAddChild = Utils.findRequiredViewAsType(source, R.id.tvAddChild, "field 'tvAddChild'", TextView.class);
    target.recyclerViewChild = Utils.findRequiredViewAsType(source, R.id.recyclerViewChild, "field 'recyclerViewChild'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildList_Activity target = this.target;
    // A second unbind finds target already null and throws, which enforces single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; they must not be used after
    // unbind.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvAddChild = null;
    target.recyclerViewChild = null;
    target.tvNoData = null;
  }
}
