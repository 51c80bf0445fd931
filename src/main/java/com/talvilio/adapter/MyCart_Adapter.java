/*
 * Shows each cart line's event name, chosen dates, attendee count and final total, and routes
 * delete taps to the owning screen. The delete listener is attached once per view holder and asks
 * the holder for its current adapter position, so the screen can remove the matching entry from
 * the list it shares with this adapter. The adapter keeps the caller's list by reference and must
 * be told of removals through a notify call.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.response.MyCartResponse;

import java.util.List;

/**
 * One row per cart line. The delete control hands the row's position to the listener, which asks
 * for confirmation and removes the line.
 */
public class MyCart_Adapter extends RecyclerView.Adapter<MyCart_Adapter.MyViewHolder> {
    private Context mContext;
    private List<MyCartResponse.CartEntity> albumList;
    private MyPostJobListner mlistner;

    public MyCart_Adapter(Context mContext, List<MyCartResponse.CartEntity> albumList, MyPostJobListner mlistner) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.mlistner = mlistner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEventName;
        TextView tvSelectedDate;
        TextView tvTotalAttendee;
        TextView tvFinalTotal;
        TextView tvDelete;

        public MyViewHolder(View view) {
            super(view);
            tvEventName = itemView.findViewById(R.id.tvEventName);
            tvSelectedDate = itemView.findViewById(R.id.tvSelectedDate);
            tvTotalAttendee = itemView.findViewById(R.id.tvTotalAttendee);
            tvFinalTotal = itemView.findViewById(R.id.tvFinalTotal);
            tvDelete = itemView.findViewById(R.id.tvDelete);

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right after rows above
                    // this one are removed.
                    if (mlistner != null) {
                        mlistner.onPlusClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_my_cart, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyCartResponse.CartEntity album = albumList.get(position);
        holder.tvEventName.setText(album.getEventName());
        // Strips every bracket and double quote from the stored dates, then puts a space after
        // each comma. For example, ["a","b"] becomes a,b and then a, b.
        holder.tvSelectedDate.setText(album.getSelectedDate().replaceAll("[\\[\\]\"]", "").replace(",", ", "));
        // The attendee count fills the placeholder of the cart_attendees format string.
        holder.tvTotalAttendee.setText(mContext.getResources().getString(R.string.cart_attendees, album.getTotalAttendee()));
        // The currency symbol string is prepended to the total as text, so the total appears
        // exactly as the server sent it, with no number formatting.
        holder.tvFinalTotal.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getFinalTotal());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Receives the adapter position of the row whose delete control was tapped.
     */
    public interface MyPostJobListner {
        void onPlusClick(int position);
    }
}
