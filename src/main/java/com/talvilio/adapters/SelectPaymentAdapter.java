/*
 * Lets the user pick one saved card from a radio-button list labelled with card names. sSelected
 * keeps the adapter position of the chosen card, -1 for none; a tap on the row or its button
 * clears the previous card's selected flag, marks the new one, tells the optional MyPostJobListner
 * which position was picked, and refreshes the list so each bind checks only the sSelected row.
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
import com.talvilio.response.MyCardListResponse;

import java.util.List;

public class SelectPaymentAdapter extends RecyclerView.Adapter<SelectPaymentAdapter.MyViewHolder> {

    private Context mContext;
    private List<MyCardListResponse.DataEntity> cardList;
    /**
     * Only one index is stored, so at most one card is ever checked on screen.
     */
    private int sSelected = -1;
    private MyPostJobListner mlistner;

    public SelectPaymentAdapter(Context mContext, List<MyCardListResponse.DataEntity> cardList, MyPostJobListner mlistner) {
        this.mContext = mContext;
        this.cardList = cardList;
        this.mlistner = mlistner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_radiobutton, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final MyCardListResponse.DataEntity model = cardList.get(position);
        holder.radioButtonBookingType.setText(model.getCardName());


        // The listener is cleared before setChecked so binding a recycled holder does not run a
        // listener set for another row.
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
        return cardList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButtonBookingType;

        public MyViewHolder(View itemView) {
            super(itemView);
            radioButtonBookingType = itemView.findViewById(R.id.radioButtonBookingType);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Example: with card 0 chosen, tapping card 2 unsets card 0's flag, stores 2,
                    // sets card 2's flag and calls onPlusClick(2) before the redraw.
                    if (sSelected != -1) {
                        cardList.get(sSelected).setSelected(false);
                    }
                    sSelected = getAdapterPosition();
                    cardList.get(sSelected).setSelected(true);
                    // The listener may be null; then the choice is only kept in sSelected and the
                    // models.
                    if (mlistner != null) {
                        mlistner.onPlusClick(sSelected);
                    }
                    notifyDataSetChanged();
                }
            };
            itemView.setOnClickListener(clickListener);
            radioButtonBookingType.setOnClickListener(clickListener);
        }


    }

    public interface MyPostJobListner {

        void onPlusClick(int position);
    }
}
