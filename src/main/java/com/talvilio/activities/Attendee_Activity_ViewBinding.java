/*
 * Binds the back icon, title text and web view of an Attendee_Activity from its layout, then
 * clears them on unbind. ButterKnife.bind on the activity finds this class by the activity's name
 * plus "_ViewBinding".
 */
package com.talvilio.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class Attendee_Activity_ViewBinding implements Unbinder {
    private Attendee_Activity target;

    @UiThread
    public Attendee_Activity_ViewBinding(Attendee_Activity target) {
        // The decor view is the window's root, so the lookups search everything the activity set
        // with setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Attendee_Activity_ViewBinding(Attendee_Activity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Attendee_Activity target = this.target;
        // Because target is set to null on the first call, a second unbind fails here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.webView = null;
    }
}
