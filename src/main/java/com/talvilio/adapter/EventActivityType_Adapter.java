/*
 * Lists booking types as single-choice text rows. The row whose position equals row_index is drawn
 * in sky blue and every other row in the theme color. A tap stores the new position, reports it
 * through MyPostJobListner, and redraws the whole list so the old highlight goes back to the
 * normal color.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.response.BookingTypeResponse;

import java.util.List;

public class EventActivityType_Adapter extends RecyclerView.Adapter<EventActivityType_Adapter.MyViewHolder> {
    private Context mContext;
    private List<BookingTypeResponse.DataEntity> bookingTypeList;
    private MyPostJobListner mlistner;
    /**
     * The selected position; an int field starts at 0, so the first row is highlighted before any
     * tap.
     */
    private int row_index;

    public EventActivityType_Adapter(Context mContext, List<BookingTypeResponse.DataEntity> bookingTypeList, MyPostJobListner mlistner) {
        this.mContext = mContext;
        this.bookingTypeList = bookingTypeList;
        this.mlistner = mlistner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvHostCategoryName;

        public MyViewHolder(View view) {
            super(view);
            tvHostCategoryName = itemView.findViewById(R.id.tvHostCategoryName);

            // onBindViewHolder sets another click listener on this same view, which replaces this
            // one once the holder is bound.
            tvHostCategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "Click Host Category", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_host_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        BookingTypeResponse.DataEntity bookingType = bookingTypeList.get(position);
        holder.tvHostCategoryName.setText(bookingType.getType());

        if (row_index == position) {
            holder.tvHostCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorskyblue));
        } else {
            holder.tvHostCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
        }

        // position is fixed when the row is bound. Tapping row 2 sets row_index to 2, and
        // notifyDataSetChanged rebinds every row, so row 2 turns sky blue and the previously
        // selected row returns to the theme color.
        holder.tvHostCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row_index = position;
                // With no listener, a tap only moves the highlight.
                if (mlistner != null) {
                    mlistner.onPlusClick(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookingTypeList.size();
    }

    /**
     * Receives the tapped row's adapter position after each selection.
     */
    public interface MyPostJobListner {
        void onPlusClick(int pos);
    }

}
