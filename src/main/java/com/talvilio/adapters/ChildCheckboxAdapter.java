/*
 * Lists children as checkbox rows labelled with their full names, storing each row's checked flag
 * in its ChildListResponse.DataEntity. A toggle updates the model in childList and then calls
 * onParticipantClick with no arguments, so the listener finds the selected participants by reading
 * the same list.
 */
package com.talvilio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.interfaces.ParticipantListClickListener;
import com.talvilio.response.ChildListResponse;

import java.util.List;

public class ChildCheckboxAdapter extends RecyclerView.Adapter<ChildCheckboxAdapter.MyViewHolder> {

    private Context mContext;
    private List<ChildListResponse.DataEntity> childList;
    private ParticipantListClickListener participantListClickListener;

    public ChildCheckboxAdapter(Context mContext, List<ChildListResponse.DataEntity> childList, ParticipantListClickListener participantListClickListener) {
        this.mContext = mContext;
        this.childList = childList;
        this.participantListClickListener = participantListClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_checkbox, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ChildListResponse.DataEntity model = childList.get(position);
        holder.checkboxCategory.setText(model.getFullName());

        // The listener is detached before setChecked because a recycled holder still holds the
        // previous row's listener, which would otherwise fire and write this row's state into the
        // wrong model.
        holder.checkboxCategory.setOnCheckedChangeListener(null);
        holder.checkboxCategory.setChecked(model.isChecked());
        holder.checkboxCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The flag is written to the model at the position captured when this row was
                // bound, and this happens before onParticipantClick so the listener already sees
                // the new value.
                childList.get(position).setChecked(isChecked);
                participantListClickListener.onParticipantClick();
            }
        });



    }


    @Override
    public int getItemCount() {
        return childList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkboxCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkboxCategory = itemView.findViewById(R.id.checkboxCategory);

        }


    }
}
