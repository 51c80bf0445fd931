/*
 * Binds a read-only list of invited members, setting each row's name and email text from the
 * entity at that position. There are no click handlers and no shared state beyond the list, which
 * the adapter keeps by reference. The list must be non-null; an empty list shows no rows.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.response.InvitationHistoryResponse;

import java.util.List;

/**
 * Lists the members who signed up with the user's referral code, by name and email.
 */
public class InvitationHistoryList_Adapter extends RecyclerView.Adapter<InvitationHistoryList_Adapter.MyViewHolder> {
    private Context mContext;
    private List<InvitationHistoryResponse.DataEntity> albumList;

    public InvitationHistoryList_Adapter(Context mContext, List<InvitationHistoryResponse.DataEntity> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvEmail;

        public MyViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder and reused on every bind of that view.
            tvName = itemView.findViewById(R.id.tvName);
            tvEmail = itemView.findViewById(R.id.tvEmail);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_invitation_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind overwrites both texts, so a recycled row never keeps the previous member's
        // values.
        InvitationHistoryResponse.DataEntity album = albumList.get(position);
        holder.tvName.setText(album.getName());
        holder.tvEmail.setText(album.getEmail());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
