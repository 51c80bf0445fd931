/*
 * Connects each view field of EventDetail_Activity to the view with the matching resource id, and
 * clears those fields again. The constructor does the binding and is reached from ButterKnife.bind
 * in the activity's onCreate, so the fields are set before the rest of onCreate reads them. unbind
 * nulls every field and may run only once per binding.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

/**
 * Holds the bound activity until unbind; a null target marks this binding as cleared.
 */
public class EventDetail_Activity_ViewBinding implements Unbinder {
  private EventDetail_Activity target;

  @UiThread
  public EventDetail_Activity_ViewBinding(EventDetail_Activity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // content set by setContentView, which must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetail_Activity_ViewBinding(EventDetail_Activity target, View source) {
    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view, or one of another type, fails with an exception whose message uses the given field
    // description. A new field in the activity needs a matching line here and in unbind.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.btnEventDetail = Utils.findRequiredViewAsType(source, R.id.btnEventDetail, "field 'btnEventDetail'", Button.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", TextView.class);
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
    target.linearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linearLayoutDuration, "field 'linearLayoutDuration'", LinearLayout.class);
    target.linearLayoutEventFor = Utils.findRequiredViewAsType(source, R.id.linearLayoutEventFor, "field 'linearLayoutEventFor'", LinearLayout.class);
    target.linearLayoutSchaduleFor = Utils.findRequiredViewAsType(source, R.id.linearLayoutSchaduleFor, "field 'linearLayoutSchaduleFor'", LinearLayout.class);
    target.linearLayoutTotalDays = Utils.findRequiredViewAsType(source, R.id.linearLayoutTotalDays, "field 'linearLayoutTotalDays'", LinearLayout.class);
    // The banner image and progress bar bound here are later driven by the Picasso callback in the
    // activity.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvEventFor = Utils.findRequiredViewAsType(source, R.id.tvEventFor, "field 'tvEventFor'", TextView.class);
    target.tvSchaduleFor = Utils.findRequiredViewAsType(source, R.id.tvSchaduleFor, "field 'tvSchaduleFor'", TextView.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tvTotalDays, "field 'tvTotalDays'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    EventDetail_Activity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // From here on the activity's view fields are null, so activity code that reads them must not
    // run after unbind.
    target.tvTitle = null;
    target.ivBack = null;
    target.btnEventDetail = null;
    target.ivBackground = null;
    target.tvEventTitle = null;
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
    target.linearLayoutDuration = null;
    target.linearLayoutEventFor = null;
    target.linearLayoutSchaduleFor = null;
    target.linearLayoutTotalDays = null;
    target.ivBanner = null;
    target.progressBar = null;
    target.tvDuration = null;
    target.tvEventFor = null;
    target.tvSchaduleFor = null;
    target.tvTotalDays = null;
    target.tvDescription = null;
  }
}
