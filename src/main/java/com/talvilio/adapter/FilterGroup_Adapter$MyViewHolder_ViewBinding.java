/*
 * Connects a FilterGroup_Adapter.MyViewHolder to its row layout. The constructor looks up each
 * bound child of the given root view by id and stores it in the matching holder field, and
 * unbind() clears those same fields. ButterKnife.bind(this, view) in the holder's constructor
 * creates this binding, so every field the holder's click handler reads is set before that handler
 * can run.
 */
package com.talvilio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class FilterGroup_Adapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It stays set until unbind() and also marks that the binding is
   * still live.
   */
  private FilterGroup_Adapter.MyViewHolder target;

  /**
   * Runs on the UI thread, where view lookups belong; source is the inflated row, and each lookup
   * searches its descendants for the id.
   */
  @UiThread
  public FilterGroup_Adapter$MyViewHolder_ViewBinding(FilterGroup_Adapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw
    // here, and the quoted field name appears in that error.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.llPlus = Utils.findRequiredViewAsType(source, R.id.llPlus, "field 'llPlus'", LinearLayout.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    target.ivSubstract = Utils.findRequiredViewAsType(source, R.id.ivSubstract, "field 'ivSubstract'", ImageView.class);
    target.rlChildCategory = Utils.findRequiredViewAsType(source, R.id.rlChildCategory, "field 'rlChildCategory'", RelativeLayout.class);
    target.rlChildProviders = Utils.findRequiredViewAsType(source, R.id.rlChildProviders, "field 'rlChildProviders'", RelativeLayout.class);
    target.rlChildDistance = Utils.findRequiredViewAsType(source, R.id.rlChildDistance, "field 'rlChildDistance'", RelativeLayout.class);
    target.rlChildNeighbourhood = Utils.findRequiredViewAsType(source, R.id.rlChildNeighbourhood, "field 'rlChildNeighbourhood'", RelativeLayout.class);
    target.rlChildTime = Utils.findRequiredViewAsType(source, R.id.rlChildTime, "field 'rlChildTime'", RelativeLayout.class);
    target.rlChildAge = Utils.findRequiredViewAsType(source, R.id.rlChildAge, "field 'rlChildAge'", RelativeLayout.class);
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'recyclerViewCategory'", RecyclerView.class);
    target.recyclerViewBookingType = Utils.findRequiredViewAsType(source, R.id.recyclerViewBookingType, "field 'recyclerViewBookingType'", RecyclerView.class);
    target.recyclerViewProviders = Utils.findRequiredViewAsType(source, R.id.recyclerViewProviders, "field 'recyclerViewProviders'", RecyclerView.class);
    target.recyclerViewAge = Utils.findRequiredViewAsType(source, R.id.recyclerViewAge, "field 'recyclerViewAge'", RecyclerView.class);
    target.etSelectStartTime = Utils.findRequiredViewAsType(source, R.id.etSelectStartTime, "field 'etSelectStartTime'", TextView.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.etEndTime, "field 'etEndTime'", TextView.class);
    target.simpleSeekBar = Utils.findRequiredViewAsType(source, R.id.simpleSeekBar, "field 'simpleSeekBar'", SeekBar.class);
  }

  /**
   * Releases the view references so the holder no longer keeps the row's views reachable through
   * these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    FilterGroup_Adapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind() may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent even while the nulling below runs.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs a matching line
    // in this list.
    target.tvGroupName = null;
    target.llPlus = null;
    target.ivPlus = null;
    target.ivSubstract = null;
    target.rlChildCategory = null;
    target.rlChildProviders = null;
    target.rlChildDistance = null;
    target.rlChildNeighbourhood = null;
    target.rlChildTime = null;
    target.rlChildAge = null;
    target.recyclerViewCategory = null;
    target.recyclerViewBookingType = null;
    target.recyclerViewProviders = null;
    target.recyclerViewAge = null;
    target.etSelectStartTime = null;
    target.etEndTime = null;
    target.simpleSeekBar = null;
  }
}
