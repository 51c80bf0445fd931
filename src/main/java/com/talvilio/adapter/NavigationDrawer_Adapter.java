/*
 * Builds the drawer menu from a list of entries, each giving a drawable resource id for its icon
 * and a title. The click listener is installed once per view holder and reports the holder's
 * current adapter position. The listener, not this adapter, decides which screen each index means,
 * so reordering the list changes that mapping. The list is held by reference and must be non-null.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.response.NavigationDrawerResponse;

import java.util.List;

/**
 * The drawer menu: one row per entry, an icon and a title. A tap hands the row's position to the
 * listener, which maps it to a screen.
 */
public class NavigationDrawer_Adapter extends RecyclerView.Adapter<NavigationDrawer_Adapter.MyViewHolder> {
    private Context mContext;
    private List<NavigationDrawerResponse> albumList;
    private OnClickItem mlistner;

    public NavigationDrawer_Adapter(Context mContext, List<NavigationDrawerResponse> albumList, OnClickItem mlistner) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.mlistner = mlistner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDrawerIcon;
        TextView tvDrawerTitle;

        public MyViewHolder(View view) {
            super(view);
            ivDrawerIcon = itemView.findViewById(R.id.ivDrawerIcon);
            tvDrawerTitle = itemView.findViewById(R.id.tvDrawerTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mlistner != null) {
                        // getAdapterPosition is read at click time, so the index matches the row
                        // as laid out now, not the one it had when the holder was created.
                        mlistner.onClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_navigation_drawer, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NavigationDrawerResponse album = albumList.get(position);
        // getIcon must return a drawable resource id; setImageResource loads the image from
        // resources.
        holder.ivDrawerIcon.setImageResource(album.getIcon());
        holder.tvDrawerTitle.setText(album.getTitle());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Receives the clicked row's adapter position.
     */
    public interface OnClickItem {
        void onClick(int position);
    }
}
