/*
 * Connects the views of one event-list row to the fields of an
 * UnPaidEventList_Adapter.MyViewHolder, and later releases them, under ButterKnife's Unbinder
 * contract. The constructor looks up each view by resource id in the row and assigns it to the
 * holder. unbind sets every one of those fields back to null. Use them once each, in that order:
 * the adapter reads these fields while binding rows, and a repeated unbind throws.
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

public class UnPaidEventList_Adapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats null as proof it already ran.
   */
  private UnPaidEventList_Adapter.MyViewHolder target;

  /**
   * Runs on the UI thread. source is the inflated row, and it must hold every id used below.
   */
  @UiThread
  public UnPaidEventList_Adapter$MyViewHolder_ViewBinding(UnPaidEventList_Adapter.MyViewHolder target,
      View source) {
    this.target = target;

    // These lookups are mandatory. A missing id or a view of another class makes ButterKnife throw
    // an exception naming the field, so the row layout must keep each id.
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
   * A subclass that overrides this must call it, because releasing the views happens here.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnPaidEventList_Adapter.MyViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the holder is dropped first, and then each of its fields is reset.
    this.target = null;

    // This list mirrors the constructor's assignments; a field bound there must also be cleared
    // here.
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
