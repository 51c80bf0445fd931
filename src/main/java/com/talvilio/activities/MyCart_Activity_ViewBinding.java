/*
 * Binder that fills MyCart_Activity's thirteen @BindView fields by looking up each id under a
 * source view, and sets the same fields back to null on unbind. The one-argument constructor uses
 * the activity window's decor view as the source. btnApply and etPromoCode are not bound here,
 * because the activity finds them in the promo dialog's view. After unbind the binder holds no
 * target, so a second unbind throws.
 */
package com.talvilio.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvilio.R;

public class MyCart_Activity_ViewBinding implements Unbinder {
    /**
     * This field is cleared by unbind, and null marks that the bindings are already gone.
     */
    private MyCart_Activity target;

    @UiThread
    public MyCart_Activity_ViewBinding(MyCart_Activity target) {
        // The decor view is the window's top view, so the views added by setContentView are found
        // only if that call has already run, as it has when onCreate calls ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCart_Activity_ViewBinding(MyCart_Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in that error, so a layout change breaks binding at once instead of
        // leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.recyclerViewMyCart = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyCart, "field 'recyclerViewMyCart'", RecyclerView.class);
        target.linearLayoutData = Utils.findRequiredViewAsType(source, R.id.linearLayoutData, "field 'linearLayoutData'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tvPromoCode, "field 'tvPromoCode'", TextView.class);
        target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.linearLayoutPromocodeDiscount = Utils.findRequiredViewAsType(source, R.id.linearLayoutPromocodeDiscount, "field 'linearLayoutPromocodeDiscount'", LinearLayout.class);
        target.tvPromoCodeDiscount = Utils.findRequiredViewAsType(source, R.id.tvPromoCodeDiscount, "field 'tvPromoCodeDiscount'", TextView.class);
        target.btnCheckout = Utils.findRequiredViewAsType(source, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
        target.btnContinueShopping = Utils.findRequiredViewAsType(source, R.id.btnContinueShopping, "field 'btnContinueShopping'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCart_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared through the local copy, so the
        // binder stops referring to the activity even though the clearing continues.
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.recyclerViewMyCart = null;
        target.linearLayoutData = null;
        target.tvNoData = null;
        target.tvPromoCode = null;
        target.tvSubTotal = null;
        target.tvDiscountPrice = null;
        target.tvTotal = null;
        target.linearLayoutPromocodeDiscount = null;
        target.tvPromoCodeDiscount = null;
        target.btnCheckout = null;
        target.btnContinueShopping = null;
    }
}
