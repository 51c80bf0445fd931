/*
 * Connects the views of one event-list row to the fields of a PaidEventList_Adapter.MyViewHolder,
 * and later lets them go, under ButterKnife's Unbinder contract. The constructor finds each view
 * by resource id inside the row and stores it on the holder. unbind drops those references by
 * setting every bound field to null. Call each one once, in that order: binding fills the fields
 * that onBindViewHolder writes to, and a second unbind throws.
 */
package com.talvilio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class PaidEventList_Adapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. The constructor sets it and unbind clears it; a
   * null value is how unbind detects a repeated call.
   */
  private PaidEventList_Adapter.MyViewHolder target;

  /**
   * Runs on the UI thread. source must be the inflated row and must contain every id looked up
   * below.
   */
  @UiThread
  public PaidEventList_Adapter$MyViewHolder_ViewBinding(PaidEventList_Adapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from source, or the view has another class,
    // ButterKnife throws an exception naming the field, so the layout must keep these ids.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.tvNeighbourAddress = Utils.findRequiredViewAsType(source, R.id.tvNeighbourAddress, "field 'tvNeighbourAddress'", TextView.class);
    target.tvDropInPrice = Utils.findRequiredViewAsType(source, R.id.tvDropInPrice, "field 'tvDropInPrice'", TextView.class);
    target.tvCampPrice = Utils.findRequiredViewAsType(source, R.id.tvCampPrice, "field 'tvCampPrice'", TextView.class);
    target.tvSemesterPrice = Utils.findRequiredViewAsType(source, R.id.tvSemesterPrice, "field 'tvSemesterPrice'", TextView.class);
    target.tvMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.tvMonthlyPrice, "field 'tvMonthlyPrice'", TextView.class);
    target.linearLayoutDropinPrice = Utils.findRequiredViewAsType(source, R.id.linearLayoutDropinPrice, "field 'linearLayoutDropinPrice'", LinearLayout.class);
    target.linearLayoutCampPrice = Utils.findRequiredViewAsType(source, R.id.linearLayoutCampPrice, "field 'linearLayoutCampPrice'", LinearLayout.class);
    target.linearLayoutSemesterPrice = Utils.findRequiredViewAsType(source, R.id.linearLayoutSemesterPrice, "field 'linearLayoutSemesterPrice'", LinearLayout.class);
    target.linearLayoutMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.linearLayoutMonthlyPrice, "field 'linearLayoutMonthlyPrice'", LinearLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  /**
   * A subclass that overrides this must call it, because this is where the holder's references are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaidEventList_Adapter.MyViewHolder target = this.target;
    // A second call finds target already cleared and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the holder before its fields are reset.
    this.target = null;

    // Every field assigned in the constructor is reset here, so a view added to one list must also
    // be added to the other.
    target.ivBackground = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.tvCityName = null;
    target.tvNeighbourAddress = null;
    target.tvDropInPrice = null;
    target.tvCampPrice = null;
    target.tvSemesterPrice = null;
    target.tvMonthlyPrice = null;
    target.linearLayoutDropinPrice = null;
    target.linearLayoutCampPrice = null;
    target.linearLayoutSemesterPrice = null;
    target.linearLayoutMonthlyPrice = null;
    target.card_view = null;
  }
}
