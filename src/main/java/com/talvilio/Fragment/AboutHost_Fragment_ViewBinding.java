/*
 * A ButterKnife binding class for AboutHost_Fragment. Its constructor looks up each view id inside
 * the inflated layout and stores the view in the matching fragment field. unbind clears those
 * fields again and may run only once per binding.
 */
package com.talvilio.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class AboutHost_Fragment_ViewBinding implements Unbinder {
  private AboutHost_Fragment target;

  @UiThread
  public AboutHost_Fragment_ViewBinding(AboutHost_Fragment target, View source) {
    // The target is kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id or the view is not of
    // the requested class. The quoted field name appears in that failure message.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tvHostName, "field 'tvHostName'", TextView.class);
    target.tvHostCategory = Utils.findRequiredViewAsType(source, R.id.tvHostCategory, "field 'tvHostCategory'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessEmail = Utils.findRequiredViewAsType(source, R.id.tvBusinessEmail, "field 'tvBusinessEmail'", TextView.class);
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tvBusinessAddress, "field 'tvBusinessAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutHost_Fragment target = this.target;
    // A second unbind finds the target already null and throws. This makes each binding
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, any access to the fragment's views throws
    // NullPointerException until the fragment is bound again.
    target.relativeLayout = null;
    target.ivImage = null;
    target.tvHostName = null;
    target.tvHostCategory = null;
    target.tvAbout = null;
    target.tvDescription = null;
    target.tvAddress = null;
    target.tvWebsite = null;
    target.tvBusinessName = null;
    target.tvBusinessEmail = null;
    target.tvBusinessAddress = null;
  }
}
