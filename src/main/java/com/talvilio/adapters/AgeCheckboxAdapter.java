/*
 * Lists age ranges as checkbox rows and reports every tap to an OnItemCheckListenerAge, passing
 * the row's DataEntity to onItemCheck or onItemUncheck. Checked state lives in checkedRows, keyed
 * by adapter position rather than in the model, so it is restored from there on every bind and is
 * lost when a new adapter is built.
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
import com.talvilio.response.AgeResponse;

import java.util.List;

public class AgeCheckboxAdapter extends RecyclerView.Adapter<AgeCheckboxAdapter.MyViewHolder> {

    private Context mContext;
    private List<AgeResponse.DataEntity> ageList;
    // Check state by position, as a recycled row view carries its previous row's state.
    private SparseBooleanArray checkedRows = new SparseBooleanArray();

    @NonNull
    private OnItemCheckListenerAge onItemClick;

    public AgeCheckboxAdapter(Context mContext, List<AgeResponse.DataEntity> ageList, @NonNull OnItemCheckListenerAge onItemClick) {
        this.mContext = mContext;
        this.ageList = ageList;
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
        final AgeResponse.DataEntity model = ageList.get(position);
        // The label joins min, max and age type, e.g. min 5, max 12 and type "Years" give "5 To 12
        // Years".
        String age = model.getMin() + " To " +
                model.getMax() + " "+
                model.getAgetype();
        holder.checkboxCategory.setText(age);

        // Positions never tapped are absent from the array, and SparseBooleanArray.get returns
        // false for them, so such rows bind unchecked.
        holder.checkboxCategory.setChecked(checkedRows.get(position));

        holder.checkboxCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // already the new state, and that state is both stored and used to pick the
                // callback.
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
        return ageList.size();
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
     * The callbacks receive the row's model rather than its position.
     */
    public interface OnItemCheckListenerAge {
        void onItemCheck(AgeResponse.DataEntity item);
        void onItemUncheck(AgeResponse.DataEntity item);
    }
}
