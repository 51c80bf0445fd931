/*
 * Lists host categories as checkbox rows labelled with each category name and reports each tap to
 * an OnItemCheckListenerCategory with the tapped DataEntity. Checked flags are kept in checkedRows
 * by adapter position rather than in the models, so they are reapplied on every bind and exist
 * only for the life of this adapter instance.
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
import com.talvilio.response.SelectHostCategoryResponse;

import java.util.List;

public class CategoryCheckboxAdapter extends RecyclerView.Adapter<CategoryCheckboxAdapter.MyViewHolder> {

    private Context mContext;
    private List<SelectHostCategoryResponse.DataEntity> categoryList;
    // Check state by position, as a recycled row view carries its previous row's state.
    private SparseBooleanArray checkedRows = new SparseBooleanArray();

    @NonNull
    private OnItemCheckListenerCategory onItemClick;

    public CategoryCheckboxAdapter(Context mContext, List<SelectHostCategoryResponse.DataEntity> categoryList, @NonNull OnItemCheckListenerCategory onItemClick) {
        this.mContext = mContext;
        this.categoryList = categoryList;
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
        final SelectHostCategoryResponse.DataEntity model = categoryList.get(position);
        holder.checkboxCategory.setText(model.getCatName());

        // SparseBooleanArray.get returns false for a position not yet stored, so untouched rows
        // bind unchecked.
        holder.checkboxCategory.setChecked(checkedRows.get(position));

        holder.checkboxCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox flips its state before calling the click listener, so the value saved
                // and the callback chosen both follow the new state; e.g. tapping an unchecked row
                // stores true and calls onItemCheck.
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
        // The row count follows the list passed in; items added to it later appear only after the
        // caller notifies the adapter.
        return categoryList.size();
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
     * The callback gets the model, not its position, so the receiver never has to index into
     * categoryList.
     */
    public interface OnItemCheckListenerCategory {
        void onItemCheck(SelectHostCategoryResponse.DataEntity item);
        void onItemUncheck(SelectHostCategoryResponse.DataEntity item);
    }
}
