/*
 * Shows the category names as a clickable strip and keeps one of them highlighted. Binding colors
 * the row at row_index skyblue and every other row in the theme color. A tap stores the new index,
 * reports it to the listener and then redraws every row, so the old highlight clears. The adapter
 * keeps the caller's list reference, not a copy, so the list must be non-null and any change to it
 * needs a notify call.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.response.SelectHostCategoryResponse;

import java.util.List;

/**
 * The host category strip of the home screen. The tapped category is highlighted and handed to
 * the listener, which loads its hosts.
 */
public class HostCategory_Adapter extends RecyclerView.Adapter<HostCategory_Adapter.MyViewHolder> {
    private Context mContext;
    private List<SelectHostCategoryResponse.DataEntity> categoryList;
    private MyPostJobListner mlistner;
    /**
     * Index of the highlighted row. It starts at 0, the category the home screen loads first.
     */
    private int row_index;

    /**
     * The listener may be null; a tap then only moves the highlight.
     */
    public HostCategory_Adapter(Context mContext, List<SelectHostCategoryResponse.DataEntity> categoryList, MyPostJobListner mlistner) {
        this.mContext = mContext;
        this.categoryList = categoryList;
        this.mlistner = mlistner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvHostCategoryName;

        public MyViewHolder(View view) {
            super(view);
            tvHostCategoryName = itemView.findViewById(R.id.tvHostCategoryName);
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
        SelectHostCategoryResponse.DataEntity category = categoryList.get(position);
        holder.tvHostCategoryName.setText(category.getCatName());

        // Both branches set a color because a recycled view may still carry the highlight of the
        // row it showed before.
        if (row_index == position) {
            holder.tvHostCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorskyblue));
        } else {
            holder.tvHostCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
        }

        holder.tvHostCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. If row 0 was highlighted, a tap
                // on row 3 sets row_index to 3, and the full rebind turns row 0 back to the theme
                // color.
                row_index = position;
                if (mlistner != null) {
                    mlistner.onPlusClick(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Receives the clicked row's adapter position.
     */
    public interface MyPostJobListner {
        void onPlusClick(int pos);
    }

}
