/*
 * Connects Filter_Activity's view fields to views found under a root view, then drops those
 * references when unbind is called. The single-argument constructor takes the activity window's
 * decor view as the root and passes it to the two-argument constructor, which does every lookup in
 * turn. unbind nulls the same fields and clears the stored target, so a second unbind throws. The
 * constructor must run after the layout is in the window, because a missing id or a view of
 * another type makes the lookup throw.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.Button;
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

/**
 * Binds the 32 view fields of Filter_Activity to views in its layout and clears them again on
 * unbind. Every lookup is required, so the field ids must match the layout.
 */
public class Filter_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is kept only until unbind, which sets it to null and
   * later uses that null to detect a repeated unbind.
   */
  private Filter_Activity target;

  /**
   * Uses the window's decor view as the search root, so the whole activity hierarchy is searched.
   * Call it only after setContentView has placed the layout in the window.
   */
  @UiThread
  public Filter_Activity_ViewBinding(Filter_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target before the lookups so that unbind can find it later. Each following line
   * looks up one id under source, casts the view to the declared type and assigns it to the
   * matching field. The quoted field name is used in the error message if that lookup fails.
   */
  @UiThread
  public Filter_Activity_ViewBinding(Filter_Activity target, View source) {
    this.target = target;

    // Lookups run in declaration order, so a failure partway through leaves the earlier fields
    // assigned and the later ones untouched.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.linearLayoutCategoryPlus = Utils.findRequiredViewAsType(source, R.id.linearLayoutCategoryPlus, "field 'linearLayoutCategoryPlus'", LinearLayout.class);
    target.ivCategoryPlus = Utils.findRequiredViewAsType(source, R.id.ivCategoryPlus, "field 'ivCategoryPlus'", ImageView.class);
    target.ivCategorySubstract = Utils.findRequiredViewAsType(source, R.id.ivCategorySubstract, "field 'ivCategorySubstract'", ImageView.class);
    target.relativeLayoutCategory = Utils.findRequiredViewAsType(source, R.id.relativeLayoutCategory, "field 'relativeLayoutCategory'", RelativeLayout.class);
    // Three RecyclerView fields are bound here. This class sets no adapters or layout managers on
    // them.
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'recyclerViewCategory'", RecyclerView.class);
    target.recyclerViewProviders = Utils.findRequiredViewAsType(source, R.id.recyclerViewProviders, "field 'recyclerViewProviders'", RecyclerView.class);
    target.recyclerViewAge = Utils.findRequiredViewAsType(source, R.id.recyclerViewAge, "field 'recyclerViewAge'", RecyclerView.class);
    target.linearLayoutProviderPlus = Utils.findRequiredViewAsType(source, R.id.linearLayoutProviderPlus, "field 'linearLayoutProviderPlus'", LinearLayout.class);
    target.ivProviderPlus = Utils.findRequiredViewAsType(source, R.id.ivProviderPlus, "field 'ivProviderPlus'", ImageView.class);
    target.ivProviderSubstract = Utils.findRequiredViewAsType(source, R.id.ivProviderSubstract, "field 'ivProviderSubstract'", ImageView.class);
    target.relativeLayoutProvider = Utils.findRequiredViewAsType(source, R.id.relativeLayoutProvider, "field 'relativeLayoutProvider'", RelativeLayout.class);
    target.linearLayoutDistancePlus = Utils.findRequiredViewAsType(source, R.id.linearLayoutDistancePlus, "field 'linearLayoutDistancePlus'", LinearLayout.class);
    target.ivDistancePlus = Utils.findRequiredViewAsType(source, R.id.ivDistancePlus, "field 'ivDistancePlus'", ImageView.class);
    target.ivDistanceSubstract = Utils.findRequiredViewAsType(source, R.id.ivDistanceSubstract, "field 'ivDistanceSubstract'", ImageView.class);
    target.rlChildDistance = Utils.findRequiredViewAsType(source, R.id.rlChildDistance, "field 'rlChildDistance'", RelativeLayout.class);
    target.linearLayoutNeighbourhoodPlus = Utils.findRequiredViewAsType(source, R.id.linearLayoutNeighbourhoodPlus, "field 'linearLayoutNeighbourhoodPlus'", LinearLayout.class);
    target.ivNeighbourhoodPlus = Utils.findRequiredViewAsType(source, R.id.ivNeighbourhoodPlus, "field 'ivNeighbourhoodPlus'", ImageView.class);
    target.ivNeighbourhoodSubstract = Utils.findRequiredViewAsType(source, R.id.ivNeighbourhoodSubstract, "field 'ivNeighbourhoodSubstract'", ImageView.class);
    target.rlChildNeighbourhood = Utils.findRequiredViewAsType(source, R.id.rlChildNeighbourhood, "field 'rlChildNeighbourhood'", RelativeLayout.class);
    target.linearLayoutTimePlus = Utils.findRequiredViewAsType(source, R.id.linearLayoutTimePlus, "field 'linearLayoutTimePlus'", LinearLayout.class);
    target.ivTimePlus = Utils.findRequiredViewAsType(source, R.id.ivTimePlus, "field 'ivTimePlus'", ImageView.class);
    target.ivTimeSubstract = Utils.findRequiredViewAsType(source, R.id.ivTimeSubstract, "field 'ivTimeSubstract'", ImageView.class);
    target.rlChildTime = Utils.findRequiredViewAsType(source, R.id.rlChildTime, "field 'rlChildTime'", RelativeLayout.class);
    target.linearLayoutAgePlus = Utils.findRequiredViewAsType(source, R.id.linearLayoutAgePlus, "field 'linearLayoutAgePlus'", LinearLayout.class);
    target.ivAgePlus = Utils.findRequiredViewAsType(source, R.id.ivAgePlus, "field 'ivAgePlus'", ImageView.class);
    target.ivAgeSubstract = Utils.findRequiredViewAsType(source, R.id.ivAgeSubstract, "field 'ivAgeSubstract'", ImageView.class);
    target.rlChildAge = Utils.findRequiredViewAsType(source, R.id.rlChildAge, "field 'rlChildAge'", RelativeLayout.class);
    // These two are bound as TextView, so the layout view for either id must be a TextView or a
    // subclass of it, such as EditText.
    target.etSelectStartTime = Utils.findRequiredViewAsType(source, R.id.etSelectStartTime, "field 'etSelectStartTime'", TextView.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.etEndTime, "field 'etEndTime'", TextView.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", Button.class);
    target.simpleSeekBar = Utils.findRequiredViewAsType(source, R.id.simpleSeekBar, "field 'simpleSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Filter_Activity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer references the activity once unbind
    // returns.
    this.target = null;

    // Each field assigned in the constructor is reset here, so the two lists must stay in step
    // when a binding is added or removed.
    target.ivBack = null;
    target.linearLayoutCategoryPlus = null;
    target.ivCategoryPlus = null;
    target.ivCategorySubstract = null;
    target.relativeLayoutCategory = null;
    target.recyclerViewCategory = null;
    target.recyclerViewProviders = null;
    target.recyclerViewAge = null;
    target.linearLayoutProviderPlus = null;
    target.ivProviderPlus = null;
    target.ivProviderSubstract = null;
    target.relativeLayoutProvider = null;
    target.linearLayoutDistancePlus = null;
    target.ivDistancePlus = null;
    target.ivDistanceSubstract = null;
    target.rlChildDistance = null;
    target.linearLayoutNeighbourhoodPlus = null;
    target.ivNeighbourhoodPlus = null;
    target.ivNeighbourhoodSubstract = null;
    target.rlChildNeighbourhood = null;
    target.linearLayoutTimePlus = null;
    target.ivTimePlus = null;
    target.ivTimeSubstract = null;
    target.rlChildTime = null;
    target.linearLayoutAgePlus = null;
    target.ivAgePlus = null;
    target.ivAgeSubstract = null;
    target.rlChildAge = null;
    target.etSelectStartTime = null;
    target.etEndTime = null;
    target.btnFilter = null;
    target.simpleSeekBar = null;
  }
}
