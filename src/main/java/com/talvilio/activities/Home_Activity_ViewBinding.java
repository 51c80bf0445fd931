/*
 * Connects the home activity's @BindView fields to views in its layout. The constructor resolves
 * each id under a source view and casts it to the field's type, and unbind clears the fields
 * again. The single-argument constructor searches the activity window's decor view, so the layout
 * must already be set when binding runs.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class Home_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private Home_Activity target;

  @UiThread
  public Home_Activity_ViewBinding(Home_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Activity_ViewBinding(Home_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so each of these ids must exist in the layout with a matching view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationHeader = Utils.findRequiredViewAsType(source, R.id.navigationHeader, "field 'navigationHeader'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewHome = Utils.findRequiredViewAsType(source, R.id.recyclerViewHome, "field 'recyclerViewHome'", RecyclerView.class);
    target.recyclerViewHostCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHostCategory, "field 'recyclerViewHostCategory'", RecyclerView.class);
    target.tvHostListData = Utils.findRequiredViewAsType(source, R.id.tvHostListData, "field 'tvHostListData'", TextView.class);
    target.tvActivities = Utils.findRequiredViewAsType(source, R.id.tvActivities, "field 'tvActivities'", TextView.class);
    target.tvAttendee = Utils.findRequiredViewAsType(source, R.id.tvAttendee, "field 'tvAttendee'", TextView.class);
    target.linearLayoutLocation = Utils.findRequiredViewAsType(source, R.id.linearLayoutLocation, "field 'linearLayoutLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Activity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding these views; drawer and imageView are
    // found by id in the activity and are not cleared here.
    target.tvTitle = null;
    target.tvLocationName = null;
    target.toolbar = null;
    target.navigationHeader = null;
    target.tvName = null;
    target.tvEmail = null;
    target.recyclerView = null;
    target.recyclerViewHome = null;
    target.recyclerViewHostCategory = null;
    target.tvHostListData = null;
    target.tvActivities = null;
    target.tvAttendee = null;
    target.linearLayoutLocation = null;
  }
}
