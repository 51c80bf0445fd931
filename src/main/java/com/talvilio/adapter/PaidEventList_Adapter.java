/*
 * Shows host events in a RecyclerView, one card per entry. Each card has the event's image, name,
 * subcategory, dates, times, age range, address and four prices, but only the price row matching
 * the category string passed at construction is visible. onCreateViewHolder inflates a row and
 * MyViewHolder binds its views through ButterKnife. onBindViewHolder then copies one entry into
 * those views, reformatting dates with convertDateConvertation and times inline. Tapping a card
 * opens EventDetail_Activity with the entry as JSON, but only when a category was supplied; the
 * context, list and category are shared with the inner holder class.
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

public class PaidEventList_Adapter extends RecyclerView.Adapter<PaidEventList_Adapter.MyViewHolder> {
    /**
     * Used to load images with Glide, read string resources and start the detail screen, so it
     * must be able to start an activity.
     */
    private Context mContext;
    /**
     * Kept by reference; binding, item counting and clicks all index into it, so it must not be
     * null.
     */
    private List<EventListByHost.DataEntity> albumList;
    /**
     * Fixed for the adapter's lifetime, so every row shows the same price row. A null value hides
     * all price rows and makes card taps do nothing.
     */
    String categoryName = null;

    public PaidEventList_Adapter(Context mContext, List<EventListByHost.DataEntity> albumList, String categoryName) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.categoryName = categoryName;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_event_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        final EventListByHost.DataEntity album = albumList.get(i);
        // Stored on the holder so the click listener, attached once per holder, can find the entry
        // this holder shows now.
        viewHolder.childId = album.getId();
        viewHolder.childPosition = i;
        // The time strings start empty so an unparsable time leaves its side blank, for example "
        // to 05:00 PM".
        String stDate, enDate, stTime = "", enTime = "";
        // Glide replaces any earlier load into this ImageView, so a recycled holder does not keep
        // the previous entry's image.
        Glide.with(mContext).load(album.getEventImg()).into(viewHolder.ivBackground);
        viewHolder.tvTitle.setText(album.getEventName());
        viewHolder.tvCategory.setText(album.getSubCategory());

        stDate = convertDateConvertation(album.getEventStartDate());
        enDate = convertDateConvertation(album.getEventEndDate());
        // If neither date parses, the row reads just " to ".
        viewHolder.tvDate.setText(stDate + " to " + enDate);

        try {
            // Times come in 24-hour form and are shown in 12-hour form, with the AM/PM marker in
            // the device's default locale: 14:30:00 becomes 02:30 PM. Any exception, including one
            // from a null time, is caught and printed.
            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
            stTime = "" + new SimpleDateFormat("hh:mm a").format(parseFormat.parse(album.getEventStartTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
            enTime = "" + new SimpleDateFormat("hh:mm a").format(parseFormat.parse(album.getEventEndTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.tvTime.setText(stTime + " to " + enTime);

        viewHolder.tvAge.setText(album.getMinAge() + " to " + album.getMaxAge());
        viewHolder.tvAddress.setText(album.getEventAddress());
        viewHolder.tvNeighbourAddress.setText(album.getNeighbourhood());
        viewHolder.tvCityName.setText(album.getEventCity());


        // Show only the price row matching the selected category
        if ("dropin".equals(categoryName)) {
            // Every branch sets all four rows because holders are recycled. A row left untouched
            // would keep the visibility from the entry it showed before. The comparisons call
            // equals on the literal, so a null category reaches the last branch instead of
            // throwing.
            viewHolder.linearLayoutDropinPrice.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.GONE);


        } else if ("camp".equals(categoryName)) {
            viewHolder.linearLayoutDropinPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.GONE);


        } else if ("semester".equals(categoryName)) {
            viewHolder.linearLayoutDropinPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.GONE);


        } else if ("monthly".equals(categoryName)) {
            viewHolder.linearLayoutDropinPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.VISIBLE);


        } else {
            // Any other value, including null, hides all four price rows.
            viewHolder.linearLayoutDropinPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutCampPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutSemesterPrice.setVisibility(View.GONE);
            viewHolder.linearLayoutMonthlyPrice.setVisibility(View.GONE);
        }

        // All four price texts are set whichever row is visible. Each is the currency symbol, the
        // raw price value and a period suffix, all taken from string resources.
        viewHolder.tvDropInPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getDropPrice() + mContext.getResources().getString(R.string.day));
        viewHolder.tvCampPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getCampusPrice() + mContext.getResources().getString(R.string.camp));
        viewHolder.tvSemesterPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getSemesterPrice() + mContext.getResources().getString(R.string.semester));
        viewHolder.tvMonthlyPrice.setText(mContext.getResources().getString(R.string.doller_symbol) + album.getMonthlyPrice() + mContext.getResources().getString(R.string.month_new));

    }

    @Override
    public int getItemCount() {
        // The list is read live, so the adapter must be notified after its contents change.
        return albumList.size();
    }


    /**
     * This is an inner (non-static) class so its click listener can read the adapter's context,
     * list and category.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Index of the entry last bound to this holder; set on every bind and read on click.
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
            // Fills the @BindView fields from view. card_view must be bound before the listener
            // below is attached to it.
            ButterKnife.bind(this, view);

            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no category the tap is ignored.
                    if (categoryName != null) {
                        Intent intent = new Intent(mContext, EventDetail_Activity.class);
                        // The entry is found by the index stored at bind time, so the list must
                        // still match the bound rows. It is sent as a Gson JSON string, together
                        // with the adapter's category.
                        intent.putExtra("message", "" + new Gson().toJson(albumList.get(childPosition)));
                        intent.putExtra("categoryName", categoryName);
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }

    /**
     * Rewrites a yyyy-MM-dd string as dd-MM-yyyy, returning an empty string when parsing fails.
     * The default parser is lenient, so a month of 13 rolls into January of the next year. Only
     * ParseException is caught; any other exception reaches onBindViewHolder.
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
            // Logs every successful conversion at error level under the tag datefilter.
            Log.e("datefilter", formatedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatedDate;
    }
}
