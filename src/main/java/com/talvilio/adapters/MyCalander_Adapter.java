/*
 * Shows calendar rows, each with a day and a date taken from a MyCalander model. Binding only
 * copies those two values into the row, and the click handler attached once per holder to the
 * row's linearLayout shows a short toast with fixed text, without reading the row's position or
 * model.
 */
package com.talvilio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.models.MyCalander;

import java.util.List;

public class MyCalander_Adapter extends RecyclerView.Adapter<MyCalander_Adapter.MyViewHolder> {

    private Context mContext;
    private List<MyCalander> calanderList;

    public MyCalander_Adapter(Context mContext, List<MyCalander> calanderList) {
        this.mContext = mContext;
        this.calanderList = calanderList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_calander, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final MyCalander model = calanderList.get(position);

        // Both values are set again on every bind because the holder may have shown another row
        // before.
        holder.tvDay.setText(model.getDay());
        holder.tvDate.setText(model.getDate());


    }


    @Override
    public int getItemCount() {
        return calanderList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvDay,tvDate;
        LinearLayout linearLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvDate = itemView.findViewById(R.id.tvDate);
            linearLayout= itemView.findViewById(R.id.linearLayout);

            // The listener is attached in the holder constructor, so it is created once per row
            // view and is shared by every item that view later displays.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(mContext, "Click Host Category", Toast.LENGTH_SHORT).show();


                }
            });


        }


    }
}
