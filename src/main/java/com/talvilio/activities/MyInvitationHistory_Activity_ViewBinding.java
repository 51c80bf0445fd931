/*
 * Binder that fills MyInvitationHistory_Activity's four @BindView fields from a source view and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view, so setContentView must already have run. Each lookup throws if its id is missing or
 * has another type, and a second unbind throws because the target has already been cleared.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class MyInvitationHistory_Activity_ViewBinding implements Unbinder {
    private MyInvitationHistory_Activity target;

    @UiThread
    public MyInvitationHistory_Activity_ViewBinding(MyInvitationHistory_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInvitationHistory_Activity_ViewBinding(MyInvitationHistory_Activity target, View source) {
        this.target = target;

        // The quoted text names the field in the exception thrown when this lookup fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.recyclerViewMyInvitationHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyInvitationHistory, "field 'recyclerViewMyInvitationHistory'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInvitationHistory_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.recyclerViewMyInvitationHistory = null;
        target.tvNoData = null;
    }
}
