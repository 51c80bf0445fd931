/*
 * Shows add-on options as checkbox rows with a price, keeping each row's checked flag inside its
 * AddonsCheckbox model in the shared list. A toggle writes the new flag into the list item and
 * then calls onAddonsClick without arguments, so the listener learns the current choices by
 * reading the same list it passed in.
 */
package com.talvilio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.interfaces.AddonsListClickListener;
import com.talvilio.models.AddonsCheckbox;

import java.util.List;

public class AddonsCheckboxAdapter extends RecyclerView.Adapter<AddonsCheckboxAdapter.MyViewHolder> {

    private Context mContext;
    private List<AddonsCheckbox> addonsList;

    private AddonsListClickListener addonsListClickListener;

    public AddonsCheckboxAdapter(Context mContext, List<AddonsCheckbox> addonsList, AddonsListClickListener addonsListClickListener) {
        this.mContext = mContext;
        this.addonsList = addonsList;
        this.addonsListClickListener = addonsListClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_addons_checkbox, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final AddonsCheckbox model = addonsList.get(position);
        holder.checkboxCategory.setText(model.getTitle());


        // The price is prefixed with a single space, so a price of 25 shows as " 25".
        holder.tvPrice.setText(" "+model.getPrice());


        // The old listener is removed first because a recycled holder still carries the listener
        // of the row it showed before, and setChecked would otherwise fire it and overwrite that
        // row's model.
        holder.checkboxCategory.setOnCheckedChangeListener(null);
        holder.checkboxCategory.setChecked(model.isChecked());
        holder.checkboxCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position captured at bind time picks the model, and the flag is stored
                // before onAddonsClick so the listener already sees it.
                addonsList.get(position).setChecked(isChecked);
                addonsListClickListener.onAddonsClick();
            }
        });

    }


    @Override
    public int getItemCount() {
        return addonsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkboxCategory;
        TextView tvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkboxCategory = itemView.findViewById(R.id.checkboxCategory);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }


    }
}
