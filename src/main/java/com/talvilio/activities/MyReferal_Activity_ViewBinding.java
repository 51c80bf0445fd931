/*
 * Assigns MyReferal_Activity's bound fields, including the Share button, by searching a root view,
 * and sets them to null again on unbind. With one argument, the root is the window's decor view.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class MyReferal_Activity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value means the bindings are already released.
     */
    private MyReferal_Activity target;

    @UiThread
    public MyReferal_Activity_ViewBinding(MyReferal_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReferal_Activity_ViewBinding(MyReferal_Activity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted name labels the
        // field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvReferralCode = Utils.findRequiredViewAsType(source, R.id.tvReferralCode, "field 'tvReferralCode'", TextView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReferal_Activity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvReferralCode = null;
        target.btnShare = null;
    }
}
