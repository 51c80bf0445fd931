/*
 * Binds one order per row: the id prefixed with a hash sign, the amount prefixed with the currency
 * symbol string, and the date as received. There is no click handling. The adapter keeps the
 * caller's list by reference, and that list must be non-null.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.response.MyOrderResponse;

import java.util.List;

/**
 * One row per order: its id, amount and date.
 */
public class MyOrder_Adapter extends RecyclerView.Adapter<MyOrder_Adapter.MyViewHolder> {
    private Context mContext;
    private List<MyOrderResponse.DataEntity> albumList;

    public MyOrder_Adapter(Context mContext, List<MyOrderResponse.DataEntity> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId;
        TextView tvOrderAmount;
        TextView tvOrderDate;

        public MyViewHolder(View view) {
            super(view);
            // Views are found on the holder's own view, the same object as itemView.
            tvOrderId = view.findViewById(R.id.tvOrderId);
            tvOrderAmount = view.findViewById(R.id.tvOrderAmount);
            tvOrderDate = view.findViewById(R.id.tvOrderDate);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_my_order, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MyOrderResponse.DataEntity order = albumList.get(position);
        // An id of 42 shows as #42; the value is joined as text, not formatted.
        holder.tvOrderId.setText("#" + order.getId());
        // The amount is appended unchanged, so an amount of 12.5 shows as the symbol followed by
        // 12.5, with no rounding or padding.
        holder.tvOrderAmount.setText(mContext.getResources().getString(R.string.doller_symbol) + order.getAmount());
        holder.tvOrderDate.setText(order.getDate());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
