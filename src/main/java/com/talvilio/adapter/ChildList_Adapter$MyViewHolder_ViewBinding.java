/*
 * Attaches the views of one child row to the fields of a ChildList_Adapter.MyViewHolder and
 * releases them again. The constructor resolves each view by id inside source.
 * findRequiredViewAsType fails with an error naming the quoted field when a view is missing or has
 * another type.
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

public class ChildList_Adapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; null after unbind.
   */
  private ChildList_Adapter.MyViewHolder target;

  @UiThread
  public ChildList_Adapter$MyViewHolder_ViewBinding(ChildList_Adapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", TextView.class);
    target.linearLayoutEdit = Utils.findRequiredViewAsType(source, R.id.linearLayoutEdit, "field 'linearLayoutEdit'", LinearLayout.class);
    target.linearLayoutDelete = Utils.findRequiredViewAsType(source, R.id.linearLayoutDelete, "field 'linearLayoutDelete'", LinearLayout.class);
    target.tvChildAllergy = Utils.findRequiredViewAsType(source, R.id.tvChildAllergy, "field 'tvChildAllergy'", TextView.class);
    target.tvChildBirtday = Utils.findRequiredViewAsType(source, R.id.tvChildBirtday, "field 'tvChildBirtday'", TextView.class);
    target.tvChildSchool = Utils.findRequiredViewAsType(source, R.id.tvChildSchool, "field 'tvChildSchool'", TextView.class);
  }

  /**
   * target is set to null first, so calling unbind twice throws "Bindings already cleared." Each
   * view field is then nulled so the holder no longer references the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChildList_Adapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChildName = null;
    target.linearLayoutEdit = null;
    target.linearLayoutDelete = null;
    target.tvChildAllergy = null;
    target.tvChildBirtday = null;
    target.tvChildSchool = null;
  }
}
