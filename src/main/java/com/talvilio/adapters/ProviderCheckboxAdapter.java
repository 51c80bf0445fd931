/*
 * Lists providers as checkbox rows labelled with their names and reports each tap to an
 * OnItemCheckListenerProvider, passing the tapped DataEntity to onItemCheck or onItemUncheck. The
 * checked flags are kept in checkedRows by adapter position, not in the models, so bind restores
 * them from there and they vanish when the adapter is recreated.
 */
package com.talvilio.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.response.ProviderListResponse;

import java.util.List;

public class ProviderCheckboxAdapter extends RecyclerView.Adapter<ProviderCheckboxAdapter.MyViewHolder> {

    private Context mContext;
    private List<ProviderListResponse.DataEntity> providerList;
    // Check state by position, as a recycled row view carries its previous row's state.
    private SparseBooleanArray checkedRows = new SparseBooleanArray();

    @NonNull
    private OnItemCheckListenerProvider onItemClick;

    public ProviderCheckboxAdapter(Context mContext, List<ProviderListResponse.DataEntity> providerList, @NonNull OnItemCheckListenerProvider onItemClick) {
        this.mContext = mContext;
        this.providerList = providerList;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_checkbox, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ProviderListResponse.DataEntity model = providerList.get(position);
        holder.checkboxCategory.setText(model.getName());

        // Missing keys read as false from SparseBooleanArray, so a provider row never tapped binds
        // unchecked.
        holder.checkboxCategory.setChecked(checkedRows.get(position));

        holder.checkboxCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when this runs, so saving isChecked records the
                // new state; e.g. a second tap on a checked row stores false and calls
                // onItemUncheck.
                checkedRows.put(position, holder.checkboxCategory.isChecked());
                if (holder.checkboxCategory.isChecked()) {
                    onItemClick.onItemCheck(model);
                } else {
                    onItemClick.onItemUncheck(model);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count tracks providerList itself, so changes to that list show once the caller
        // notifies the adapter.
        return providerList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkboxCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkboxCategory = itemView.findViewById(R.id.checkboxCategory);
            checkboxCategory.setClickable(false);
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Both callbacks carry the provider model rather than the row position.
     */
    public interface OnItemCheckListenerProvider {
        void onItemCheck(ProviderListResponse.DataEntity item);
        void onItemUncheck(ProviderListResponse.DataEntity item);
    }
}
