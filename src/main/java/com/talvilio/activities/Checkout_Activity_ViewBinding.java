/*
 * Binds the six views of a Checkout_Activity (back icon, title, total label, card list, empty-list
 * text and pay button) and nulls them on unbind. The layout must contain each id with a view of
 * the bound class, or the lookup throws.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class Checkout_Activity_ViewBinding implements Unbinder {
    private Checkout_Activity target;

    @UiThread
    public Checkout_Activity_ViewBinding(Checkout_Activity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Checkout_Activity_ViewBinding(Checkout_Activity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recyclerViewCard, "field 'recyclerViewCard'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Checkout_Activity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, and a response callback that arrives
        // later would find them so.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvTotal = null;
        target.recyclerViewCard = null;
        target.tvNoData = null;
        target.btnPay = null;
    }
}
