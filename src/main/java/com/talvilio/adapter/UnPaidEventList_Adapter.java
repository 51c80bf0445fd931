/*
 * Shows host events in a RecyclerView, one card per entry. Each card has the event's image, name,
 * subcategory, reformatted dates, times as received, age range, address and prices. The visible
 * price row is chosen per entry from its option flags, checked in the order drop-in, camp,
 * semester, monthly. The click listener repeats that order to tell EventDetail_Activity which
 * category the card showed. onCreateViewHolder inflates a row, MyViewHolder binds it through
 * ButterKnife, and onBindViewHolder fills it from the entry at the given index.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvilio.R;
import com.talvilio.activities.EventDetail_Activity;
import com.talvilio.response.EventListByHost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UnPaidEventList_Adapter extends RecyclerView.Adapter<UnPaidEventList_Adapter.MyViewHolder> {
    /**
     * Needed for Glide loads, string resources and starting the detail activity.
     */
    private Context mContext;
    /**
     * Kept by reference and read on every bind, count and click, so it must not be null.
     */
    private List<EventListByHost.DataEntity> albumList;

    public UnPaidEventList_Adapter(Context mContext, List<EventListByHost.DataEntity> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row is not attached here because RecyclerView attaches it; parent is passed only so
        // its layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_event_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        final EventListByHost.DataEntity album = albumList.get(i);
        // The index is kept so the click listener, attached once per holder, can resolve the entry
        // this holder shows now.
        viewHolder.childId = album.getId();
        viewHolder.childPosition = i;
        String stDate, enDate;
        // Glide swaps out any earlier request for this ImageView, so recycled holders show the new
        // entry's image.
        Glide.with(mContext).load(album.getEventImg()).into(viewHolder.ivBackground);
        viewHolder.tvTitle.setText(album.getEventName());
        viewHolder.tvCategory.setText(album.getSubCategory());

        stDate = convertDateConvertation(album.getEventStartDate());
        enDate = convertDateConvertation(album.getEventEndDate());
        // A date that fails to parse comes back empty, so the row can read " To " with one or both
        // sides blank.
        viewHolder.tvDate.setText(stDate + " To " + enDate);
        // Times are shown exactly as received, without the 12-hour reformatting.
        viewHolder.tvTime.setText(album.getEventStartTime() + " To " + album.getEventEndTime());
        viewHolder.tvAge.setText(album.getMinAge() + " To " + album.getMaxAge());
        viewHolder.tvAddress.setText(album.getEventAddress());
        viewHolder.tvNeighbourAddress.setText(album.getNeighbourhood());
        viewHolder.tvCityName.setText(album.getEventCity());


        // Show the price row of the first option the event offers
        if (album.getDropIn().equals("yes")) {
            // The first flag equal to exactly "yes" (case-sensitive) wins. For example, drop-in
            // "no", camp "yes" and semester "yes" shows only the camp row. Each getter up to the
            // matching branch must return non-null, since equals is called on its result.
            viewHolder.linearLayoutDropinPrice.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.GONE);


        } else if (album.getCampus().equals("yes")) {
            viewHolder.linearLayoutDropinPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.GONE);


        } else if (album.getSemester().equals("yes")) {
            viewHolder.linearLayoutDropinPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.GONE);


        } else if (album.getIsMonthly().equals("yes")) {
            viewHolder.linearLayoutDropinPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.VISIBLE);


        } else {
            // No flag is "yes", so all four rows are hidden. Every branch sets all four rows
            // because recycled holders keep their old visibility otherwise.
            viewHolder.linearLayoutDropinPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.GONE);
        }

        // All four price texts are set no matter which row shows. Each is the currency symbol,
        // then the raw price value, then a period suffix from resources.
        viewHolder.tvDropInPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getDropPrice() + mContext.getResources().getString(R.string.day));
        viewHolder.tvCampPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getCampusPrice() + mContext.getResources().getString(R.string.camp));
        viewHolder.tvSemesterPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getSemesterPrice() + mContext.getResources().getString(R.string.semester));
        viewHolder.tvMonthlyPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getMonthlyPrice() + mContext.getResources().getString(R.string.month_new));

    }

    @Override
    public int getItemCount() {
        // The list is read live, so the adapter must be notified whenever it changes.
        return albumList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on every bind; the click listener reads it to fetch the current entry.
         */
        int childPosition;
        String childId;


        @BindView(R.id.ivBackground)
        ImageView ivBackground;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvAge)
        TextView tvAge;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvCityName)
        TextView tvCityName;
        @BindView(R.id.tvNeighbourAddress)
        TextView tvNeighbourAddress;
        @BindView(R.id.tvDropInPrice)
        TextView tvDropInPrice;
        @BindView(R.id.tvCampPrice)
        TextView tvCampPrice;
        @BindView(R.id.tvSemesterPrice)
        TextView tvSemesterPrice;
        @BindView(R.id.tvMonthlyPrice)
        TextView tvMonthlyPrice;
        @BindView(R.id.linearLayoutDropinPrice)
        LinearLayout linearLayoutDropinPrice;
        @BindView(R.id.linearLayoutCampPrice)
        LinearLayout linearLayoutCampPrice;
        @BindView(R.id.linearLayoutSemesterPrice)
        LinearLayout linearLayoutSemesterPrice;
        @BindView(R.id.linearLayoutMonthlyPrice)
        LinearLayout linearLayoutMonthlyPrice;
        @BindView(R.id.card_view)
        CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            // Binds the annotated fields from view, which card_view needs before its listener is
            // attached.
            ButterKnife.bind(this, view);

            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is passed as Gson JSON under "message", and as "categoryName" the
                    // booking type of the price row the card shows.
                    EventListByHost.DataEntity album = albumList.get(childPosition);
                    Intent intent = new Intent(mContext, EventDetail_Activity.class);
                    intent.putExtra("message", "" + new Gson().toJson(album));
                    intent.putExtra("categoryName", album.getDropIn().equals("yes") ? "dropin" : album.getCampus().equals("yes") ? "camp"
                            : album.getSemester().equals("yes") ? "semester" : album.getIsMonthly().equals("yes") ? "monthly" : "");
                    // The category follows the same flag order as the visible row. An entry with
                    // no "yes" flag sends an empty string.
                    mContext.startActivity(intent);
                }
            });


        }

    }

    /**
     * Rewrites a yyyy-MM-dd string as dd-MM-yyyy and returns an empty string on a parse failure.
     * Lenient parsing lets out-of-range parts roll over, so month 13 becomes January of the next
     * year. Only ParseException is caught here.
     */
    private String convertDateConvertation(String oldDate) {
        String oldFormat = "yyyy-MM-dd";
        String newFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = null;
        String formatedDate = "";

        try {
            //This is to convert string to date using dateformat
            SimpleDateFormat format = new SimpleDateFormat(oldFormat);
            sdf = new SimpleDateFormat(newFormat);
            Date newDate = format.parse(oldDate);
            formatedDate = sdf.format(newDate);
            // Each successful conversion is logged at error level with the tag datefilter.
            Log.e("datefilter", formatedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatedDate;
    }
}
