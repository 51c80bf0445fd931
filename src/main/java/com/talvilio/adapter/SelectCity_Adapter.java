/*
 * Lists city names and forwards taps to the listener as adapter positions, which the listener must
 * look up in the same list the adapter shows. Only the name TextView is clickable, not the whole
 * row. The listener is attached once in the holder constructor and reads the position at click
 * time, so rows recycled to other positions still report the right index.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;
import com.talvilio.response.SelectCityResponse;

import java.util.List;

/**
 * One row per city; a tap reports the row's position to the listener.
 */
public class SelectCity_Adapter extends RecyclerView.Adapter<SelectCity_Adapter.MyViewHolder> {
    private Context mContext;
    private List<SelectCityResponse.DataEntity> citymodellist;
    private MyPostJobListner mlistner;

    public SelectCity_Adapter(Context mContext, List<SelectCityResponse.DataEntity> citymodellist, MyPostJobListner mlistner) {
        this.mContext = mContext;
        this.citymodellist = citymodellist;
        this.mlistner = mlistner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCityName;

        public MyViewHolder(View view) {
            super(view);
            tvCityName = view.findViewById(R.id.tvCityName);

            tvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (mlistner != null) {
                        mlistner.onPlusClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_city, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SelectCityResponse.DataEntity city = citymodellist.get(position);
        // Binding only sets the text; the click handler already lives on the holder, so rebinding
        // adds no listeners.
        holder.tvCityName.setText(city.getName());
    }

    @Override
    public int getItemCount() {
        return citymodellist.size();
    }

    /**
     * Callback for city taps; the int is an index into the list passed to the constructor.
     */
    public interface MyPostJobListner {
        void onPlusClick(int position);
    }
}
