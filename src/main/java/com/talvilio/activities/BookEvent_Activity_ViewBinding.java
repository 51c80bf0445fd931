/*
 * Looks up every view of a BookEvent_Activity by resource id and stores it in the activity's field
 * of the same name, then nulls them all on unbind. The constructor and unbind must cover the same
 * fields: a field added to only one of them is either never set or kept after unbind. An id
 * missing from the inflated layout, or a view of another class, makes the lookup throw, so the
 * layout and the field types must match.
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
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Binds the 27 views of a BookEvent_Activity: the lists, the price rows, the fee and total labels
 * and the booking calendar.
 */
public class BookEvent_Activity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private BookEvent_Activity target;

    @UiThread
    public BookEvent_Activity_ViewBinding(BookEvent_Activity target) {
        // Uses the window's decor view as the root, so the search covers everything the activity
        // set with setContentView; it must run after that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookEvent_Activity_ViewBinding(BookEvent_Activity target, View source) {
        this.target = target;

        // Each quoted description names the field in the exception message thrown when the id is
        // missing or the view has the wrong class.
        target.recyclerViewProviders = Utils.findRequiredViewAsType(source, R.id.recyclerViewProviders, "field 'recyclerViewProviders'", RecyclerView.class);
        target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
        target.tvAddChild = Utils.findRequiredViewAsType(source, R.id.tvAddChild, "field 'tvAddChild'", TextView.class);
        target.recyclerViewAddons = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddons, "field 'recyclerViewAddons'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvDropInPrice = Utils.findRequiredViewAsType(source, R.id.tvDropInPrice, "field 'tvDropInPrice'", TextView.class);
        target.tvCampPrice = Utils.findRequiredViewAsType(source, R.id.tvCampPrice, "field 'tvCampPrice'", TextView.class);
        target.tvSemesterPrice = Utils.findRequiredViewAsType(source, R.id.tvSemesterPrice, "field 'tvSemesterPrice'", TextView.class);
        target.tvMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.tvMonthlyPrice, "field 'tvMonthlyPrice'", TextView.class);
        // Here and for the fee, total, discount and subtotal labels, the layout ids use
        // underscores while the fields use camel case; the description string carries the field
        // name.
        target.tvAddonsPrice = Utils.findRequiredViewAsType(source, R.id.tv_addons_price, "field 'tvAddonsPrice'", TextView.class);
        target.tvTotalAttendee = Utils.findRequiredViewAsType(source, R.id.tv_total_attendee, "field 'tvTotalAttendee'", TextView.class);
        // The four price rows are bound as LinearLayout containers, separately from the four price
        // labels above.
        target.linearLayoutDropinPrice = Utils.findRequiredViewAsType(source, R.id.linearLayoutDropinPrice, "field 'linearLayoutDropinPrice'", LinearLayout.class);
        target.linearLayoutCampPrice = Utils.findRequiredViewAsType(source, R.id.linearLayoutCampPrice, "field 'linearLayoutCampPrice'", LinearLayout.class);
        target.linearLayoutSemesterPrice = Utils.findRequiredViewAsType(source, R.id.linearLayoutSemesterPrice, "field 'linearLayoutSemesterPrice'", LinearLayout.class);
        target.linearLayoutMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.linearLayoutMonthlyPrice, "field 'linearLayoutMonthlyPrice'", LinearLayout.class);
        target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
        target.tvProcessingFee = Utils.findRequiredViewAsType(source, R.id.tv_processing_fee, "field 'tvProcessingFee'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", TextView.class);
        target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tvSubTotal'", TextView.class);
        // The calendar is the view with id calendarView, but it is stored in the field named
        // widget.
        target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared before the views are released.
        BookEvent_Activity target = this.target;
        // A second unbind call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view; later reads of these fields give
        // null.
        target.recyclerViewProviders = null;
        target.btnAddToCart = null;
        target.tvAddChild = null;
        target.recyclerViewAddons = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvEventTitle = null;
        target.tvCategory = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvAge = null;
        target.tvDropInPrice = null;
        target.tvCampPrice = null;
        target.tvSemesterPrice = null;
        target.tvMonthlyPrice = null;
        target.tvAddonsPrice = null;
        target.tvTotalAttendee = null;
        target.linearLayoutDropinPrice = null;
        target.linearLayoutCampPrice = null;
        target.linearLayoutSemesterPrice = null;
        target.linearLayoutMonthlyPrice = null;
        target.tvServiceFee = null;
        target.tvProcessingFee = null;
        target.tvTotalPrice = null;
        target.tvTotalDiscount = null;
        target.tvSubTotal = null;
        target.widget = null;
    }
}
