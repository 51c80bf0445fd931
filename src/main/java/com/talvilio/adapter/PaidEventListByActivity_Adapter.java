/*
 * Shows a list of event entries as cards in a RecyclerView and opens a detail screen when a card
 * is tapped. `onCreateViewHolder` inflates `row_event_list`, and the holder binds its widgets and
 * attaches one click listener to the card. `onBindViewHolder` fills those widgets from the entry
 * at a position: it turns dates to day-month-name-year, converts times to 12-hour form, and shows
 * at most one price row. The adapter and its inner holder share `mContext` and `albumList`. A tap
 * serializes the entry at the holder's last bound position to JSON and passes it as the `message`
 * extra.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaidEventListByActivity_Adapter extends RecyclerView.Adapter<PaidEventListByActivity_Adapter.MyViewHolder> {
    private Context mContext;
    /**
     * The list is stored by reference, not copied. Both the binding code and the click handler
     * index into this same list.
     */
    private List<EventListByHost.DataEntity> albumList;

    /**
     * This is a non-static inner class so its click listener can use the adapter's `mContext` and
     * `albumList`.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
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
        /**
         * Rewritten on every bind and read only when the card is tapped, so a recycled holder
         * always opens the entry it currently shows.
         */
        int childPosition;
        String childId;

        public MyViewHolder(View view) {
            super(view);
            // Binding must come before the listener is set, because `card_view` is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, view);

            // The listener is attached once per holder, not on every bind. It looks up the entry
            // at tap time through `childPosition`.
            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EventDetail_Activity.class);
                    // Gson turns the whole entry into a JSON string. The detail activity receives
                    // it under the key `message`.
                    intent.putExtra("message", "" + new Gson().toJson(albumList.get(childPosition)));
                    mContext.startActivity(intent);
                }
            });

        }
    }


    public PaidEventListByActivity_Adapter(Context mContext, List<EventListByHost.DataEntity> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;

    }

    @Override
    public PaidEventListByActivity_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because RecyclerView adds the item view to the parent itself;
        // the parent is passed only for layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_event_list, parent, false);

        return new PaidEventListByActivity_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaidEventListByActivity_Adapter.MyViewHolder holder, int position) {
        EventListByHost.DataEntity album = albumList.get(position);

        holder.childId = album.getId();
        holder.childPosition = position;
        // Glide loads the image URL asynchronously into the row's ImageView.
        Glide.with(mContext).load(album.getEventImg()).into(holder.ivBackground);
        holder.tvTitle.setText(album.getEventName());
        holder.tvCategory.setText(album.getSubCategory());


        // The start date is expected in year-month-day form split on "-". A value with fewer than
        // three parts, or a non-numeric month, throws out of this method, since no try block
        // surrounds it.
        String[] startDate = album.getEventStartDate().split("-");
        String startYear = startDate[0];
        String startMonth = startDate[1];
        String startDay = startDate[2];

        // `parseInt` accepts a leading zero, so "03" becomes 3 and maps to "Mar". A month outside
        // 1 to 12 leaves the name null, and the concatenation below would print "null".
        int month = Integer.parseInt(startMonth);
        String startMonthName = null;
        if (month == 1) {
            startMonthName = "Jan";
        } else if (month == 2) {
            startMonthName = "Feb";
        } else if (month == 3) {
            startMonthName = "Mar";
        } else if (month == 4) {
            startMonthName = "Apr";
        } else if (month == 5) {
            startMonthName = "May";
        } else if (month == 6) {
            startMonthName = "Jun";
        } else if (month == 7) {
            startMonthName = "Jul";
        } else if (month == 8) {
            startMonthName = "Aug";
        } else if (month == 9) {
            startMonthName = "Sep";
        } else if (month == 10) {
            startMonthName = "Oct";
        } else if (month == 11) {
            startMonthName = "Nov";
        } else if (month == 12) {
            startMonthName = "Dec";
        }


        // The end date goes through the same split-and-map steps as the start date.
        String[] endDate = album.getEventEndDate().split("-");
        String endYear = endDate[0];
        String endMonth = endDate[1];
        String endDay = endDate[2];
        int month2 = Integer.parseInt(endMonth);
        String endMonthName = null;
        if (month2 == 1) {
            endMonthName = "Jan";
        } else if (month2 == 2) {
            endMonthName = "Feb";
        } else if (month2 == 3) {
            endMonthName = "Mar";
        } else if (month2 == 4) {
            endMonthName = "Apr";
        } else if (month2 == 5) {
            endMonthName = "May";
        } else if (month2 == 6) {
            endMonthName = "Jun";
        } else if (month2 == 7) {
            endMonthName = "Jul";
        } else if (month2 == 8) {
            endMonthName = "Aug";
        } else if (month2 == 9) {
            endMonthName = "Sep";
        } else if (month2 == 10) {
            endMonthName = "Oct";
        } else if (month2 == 11) {
            endMonthName = "Nov";
        } else if (month2 == 12) {
            endMonthName = "Dec";
        }


        // The day part keeps its leading zero, so day "07" with month 3 reads "07 Mar", followed
        // by the year.
        String startDt=startDay + " " + startMonthName + " " + startYear;
        String endDt=endDay + " " + endMonthName + " " + endYear;
        holder.tvDate.setText(startDt+" to "+endDt);

        // The empty default means a failed conversion leaves that side blank. The label would then
        // read, for example, " to 05:30 PM".
        String strStartTime = "";
        try {
            // convert 24-hour time to 12-hour time
            String _24HourTime = album.getEventStartTime();
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
            // For example, "17:30:00" parses and then formats with "hh:mm a" as "05:30 PM", with
            // the AM/PM marker taken from the default locale. A value that does not match
            // "HH:mm:ss", or a missing value, throws; the exception is caught and the text stays
            // empty.
            Date _24HourDt = _24HourSDF.parse(_24HourTime);
          strStartTime =strStartTime+_12HourSDF.format(_24HourDt);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The end time is converted the same way, independently, so one failed side does not blank
        // the other.
        String strEndTime = "";
        try {
            // convert 24-hour time to 12-hour time
            String _24HourTime = album.getEventEndTime();
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
            Date _24HourDt = _24HourSDF.parse(_24HourTime);
          strEndTime=strEndTime+ _12HourSDF.format(_24HourDt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tvTime.setText(strStartTime+ " to "+strEndTime);

        // The minimum and maximum age are concatenated as-is, with no formatting.
        holder.tvAge.setText(album.getMinAge() + " to " + album.getMaxAge());
        holder.tvAddress.setText(album.getEventAddress());
        holder.tvNeighbourAddress.setText(album.getNeighbourhood());
        holder.tvCityName.setText(album.getEventCity());


        // Visibility Price
        if (album.getDropIn().equals("yes")) {
            // The price types are checked in order: drop-in, campus, semester, monthly. The first
            // one equal to exactly "yes" wins, so a row with both drop-in and semester set to
            // "yes" shows only the drop-in price. Each branch sets all four rows because holders
            // are reused and would otherwise keep an earlier row's visibility.
            holder.linearLayoutDropinPrice.setVisibility(View.VISIBLE);
            holder.linearLayoutCampPrice.setVisibility(View.GONE);
            holder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            holder.linearLayoutMonthlyPrice.setVisibility(View.GONE);
        } else if (album.getCampus().equals("yes")) {
            holder.linearLayoutDropinPrice.setVisibility(View.GONE);
            holder.linearLayoutCampPrice.setVisibility(View.VISIBLE);
            holder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            holder.linearLayoutMonthlyPrice.setVisibility(View.GONE);
        } else if (album.getSemester().equals("yes")) {
            holder.linearLayoutDropinPrice.setVisibility(View.GONE);
            holder.linearLayoutCampPrice.setVisibility(View.GONE);
            holder.linearLayoutSemesterPrice.setVisibility(View.VISIBLE);
            holder.linearLayoutMonthlyPrice.setVisibility(View.GONE);
        } else if (album.getIsMonthly().equals("yes")) {
            holder.linearLayoutDropinPrice.setVisibility(View.GONE);
            holder.linearLayoutCampPrice.setVisibility(View.GONE);
            holder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            holder.linearLayoutMonthlyPrice.setVisibility(View.VISIBLE);
        } else {
            // When no type is "yes", all price rows are hidden. A recycled holder needs this so it
            // does not keep the last visible row.
            holder.linearLayoutDropinPrice.setVisibility(View.GONE);
            holder.linearLayoutCampPrice.setVisibility(View.GONE);
            holder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            holder.linearLayoutMonthlyPrice.setVisibility(View.GONE);
        }

        // All four price texts are filled whatever their visibility. Each text is the
        // dollar-symbol string resource, then the raw price value, then that type's suffix
        // resource.
        holder.tvDropInPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getDropPrice() + mContext.getResources().getString(R.string.day));
        holder.tvCampPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getCampusPrice() + mContext.getResources().getString(R.string.camp));
        holder.tvSemesterPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getSemesterPrice() + mContext.getResources().getString(R.string.semester));
        holder.tvMonthlyPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getMonthlyPrice() + mContext.getResources().getString(R.string.month_new));


    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it changes whenever that list changes.
        return albumList.size();
    }



}
