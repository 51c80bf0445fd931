/*
 * Binds each host's name and image, loads the image through Glide, and opens that host's event
 * screen on a tap. The click listener is set anew on every bind and captures the bound entity, so
 * a recycled row always opens the host it shows now. The adapter holds the caller's list
 * reference, which must be non-null.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvilio.R;
import com.talvilio.activities.EventByHost_Activity;
import com.talvilio.response.HostListByCategoryResponse;

import java.util.List;

/**
 * The host grid of the home screen. A tap on a host opens its events with the extras "hostId" and
 * "hostName".
 */
public class HostList_Adapter extends RecyclerView.Adapter<HostList_Adapter.MyViewHolder> {
    private Context mContext;
    private List<HostListByCategoryResponse.DataEntity> albumList;

    public HostList_Adapter(Context mContext, List<HostListByCategoryResponse.DataEntity> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHostImage;
        TextView tvHostName;

        public MyViewHolder(View view) {
            super(view);
            ivHostImage = itemView.findViewById(R.id.ivHostImage);
            tvHostName = itemView.findViewById(R.id.tvHostName);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_host_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture it.
        final HostListByCategoryResponse.DataEntity album = albumList.get(position);
        holder.tvHostName.setText(album.getName());
        // Glide ties the request to mContext's lifecycle and replaces any earlier load into the
        // same ImageView, so a recycled row does not keep the previous host's picture.
        Glide.with(mContext).load(album.getImage()).into(holder.ivHostImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EventByHost_Activity.class);
                intent.putExtra("hostId", album.getId());
                intent.putExtra("hostName", album.getName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
