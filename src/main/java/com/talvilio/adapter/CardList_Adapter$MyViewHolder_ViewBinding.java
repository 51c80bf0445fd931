/*
 * Attaches the views of one card row to the fields of a CardList_Adapter.MyViewHolder and later
 * detaches them. The constructor looks up each view by id inside source. findRequiredViewAsType
 * fails with an error naming the quoted field if the view is absent or of the wrong type.
 */
package com.talvilio.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class CardList_Adapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null once unbind has run.
   */
  private CardList_Adapter.MyViewHolder target;

  @UiThread
  public CardList_Adapter$MyViewHolder_ViewBinding(CardList_Adapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    target.linearLayoutEdit = Utils.findRequiredViewAsType(source, R.id.linearLayoutEdit, "field 'linearLayoutEdit'", LinearLayout.class);
    target.linearLayoutDelete = Utils.findRequiredViewAsType(source, R.id.linearLayoutDelete, "field 'linearLayoutDelete'", LinearLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
    target.tvCVV = Utils.findRequiredViewAsType(source, R.id.tvCVV, "field 'tvCVV'", TextView.class);
  }

  /**
   * target is cleared before the fields are nulled, so a second unbind throws instead of running
   * again. Nulling the fields drops the holder's references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardList_Adapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardName = null;
    target.linearLayoutEdit = null;
    target.linearLayoutDelete = null;
    target.tvCardNumber = null;
    target.tvExpiryDate = null;
    target.tvCVV = null;
  }
}
