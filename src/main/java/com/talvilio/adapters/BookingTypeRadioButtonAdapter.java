/*
 * Shows booking types as a single-choice list of radio buttons. sSelected holds the adapter
 * position of the chosen row, -1 meaning none, and the click handler built once per holder mirrors
 * that choice into the models' selected flags before refreshing the whole list so every row
 * rebinds against sSelected.
 */
package com.talvilio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.models.BookingTypeRadioButton;

import java.util.List;

public class BookingTypeRadioButtonAdapter extends RecyclerView.Adapter<BookingTypeRadioButtonAdapter.MyViewHolder> {

    private Context mContext;
    private List<BookingTypeRadioButton> bookingTypeList;
    /**
     * Starts at -1, so no row is checked until the first tap.
     */
    private int sSelected = -1;

    public BookingTypeRadioButtonAdapter(Context mContext, List<BookingTypeRadioButton> bookingTypeList) {
        this.mContext = mContext;
        this.bookingTypeList = bookingTypeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_radiobutton, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final BookingTypeRadioButton model = bookingTypeList.get(position);
        holder.radioButtonBookingType.setText(model.getBookingTypeName());


        // Clearing the listener before setChecked keeps binding from invoking a listener left on a
        // recycled holder.
        holder.radioButtonBookingType.setOnCheckedChangeListener(null);
        holder.radioButtonBookingType.setChecked(sSelected == position);
        holder.radioButtonBookingType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }


    @Override
    public int getItemCount() {
        return bookingTypeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButtonBookingType;

        public MyViewHolder(View itemView) {
            super(itemView);
            radioButtonBookingType = itemView.findViewById(R.id.radioButtonBookingType);

            // One listener serves both the row and the radio button so a tap on either selects the
            // row. Example: with row 1 chosen, a tap on row 3 clears model 1, sets sSelected to 3,
            // marks model 3, and notifyDataSetChanged redraws row 1 unchecked and row 3 checked.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (sSelected != -1) {
                        bookingTypeList.get(sSelected).setSelected(false);
                    }
                    sSelected = getAdapterPosition();
                    bookingTypeList.get(sSelected).setSelected(true);
                    notifyDataSetChanged();
                }
            };
            itemView.setOnClickListener(clickListener);
            radioButtonBookingType.setOnClickListener(clickListener);
        }
    }
}
