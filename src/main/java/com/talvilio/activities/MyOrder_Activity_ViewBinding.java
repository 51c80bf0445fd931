/*
 * Connects MyOrder_Activity's @BindView fields to their views and sets them back to null on
 * unbind. The one-argument constructor uses the window's decor view as the search root, so it
 * needs setContentView to have run first.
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

public class MyOrder_Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private MyOrder_Activity target;

    @UiThread
    public MyOrder_Activity_ViewBinding(MyOrder_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrder_Activity_ViewBinding(MyOrder_Activity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the given class; the quoted field name
        // is used in the error text.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerViewMyOrder = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyOrder, "field 'recyclerViewMyOrder'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrder_Activity target = this.target;
        // A second unbind is refused with an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerViewMyOrder = null;
        target.tvNoData = null;
    }
}
