/*
 * Stand-in for the HorizontalCalendar library (1.3 API), which no registry here serves. Written
 * from the app's calls in PaidEvent_Fragment, PaidEventByActivity_Fragment and
 * UnPaidEventByActivity_Fragment: fills the layout's HorizontalCalendarView with a strip of the
 * dates in a range, a set number of them across the screen, each showing up to three texts. The
 * default date (today when none is given) starts selected; a tapped date becomes selected and is
 * reported to the listener.
 */
package devs.mulham.horizontalcalendar;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public final class HorizontalCalendar {

    private static final int COLOR_TEXT = 0xFF212121;
    private static final int COLOR_SELECTED = 0xFF1976D2;

    private final Builder builder;
    private final List<Calendar> dates = new ArrayList<>();
    private final DateAdapter adapter = new DateAdapter();
    private int selectedPosition = -1;
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder) {
        this.builder = builder;
        Calendar date = startOfDay(builder.startDate);
        Calendar lastDate = startOfDay(builder.endDate);
        Calendar selectedDate = startOfDay(builder.defaultSelectedDate != null
                ? builder.defaultSelectedDate : Calendar.getInstance());
        while (!date.after(lastDate)) {
            if (date.getTimeInMillis() == selectedDate.getTimeInMillis()) {
                selectedPosition = dates.size();
            }
            dates.add((Calendar) date.clone());
            date.add(Calendar.DAY_OF_MONTH, 1);
        }

        HorizontalCalendarView calendarView = builder.rootView.findViewById(builder.viewId);
        calendarView.setAdapter(adapter);
        if (selectedPosition >= 0) {
            // Puts the selected date in the middle of the strip.
            ((LinearLayoutManager) calendarView.getLayoutManager()).scrollToPositionWithOffset(
                    Math.max(0, selectedPosition - builder.datesNumberOnScreen / 2), 0);
        }
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * A tap here only restyles the old and new cells and reports the date, and the strip does not
     * scroll, where the library centres the tapped date.
     */
    private void selectDate(int position) {
        int previousPosition = selectedPosition;
        selectedPosition = position;
        if (previousPosition >= 0) {
            adapter.notifyItemChanged(previousPosition);
        }
        adapter.notifyItemChanged(position);
        if (calendarListener != null) {
            calendarListener.onDateSelected((Calendar) dates.get(position).clone(), position);
        }
    }

    public static class Builder {

        private final View rootView;
        private final int viewId;
        private final ConfigBuilder configBuilder = new ConfigBuilder(this);
        private Calendar startDate;
        private Calendar endDate;
        private int datesNumberOnScreen = 5;
        private Calendar defaultSelectedDate;

        /** rootView holds the HorizontalCalendarView whose id is viewId. */
        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        /** The first and the last date of the strip. */
        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int datesNumberOnScreen) {
            this.datesNumberOnScreen = datesNumberOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            return configBuilder;
        }

        /** The date selected at start; null selects today. */
        public Builder defaultSelectedDate(Calendar defaultSelectedDate) {
            this.defaultSelectedDate = defaultSelectedDate;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    /** How each date shows: three texts from DateFormat patterns, top and bottom optional. */
    public static class ConfigBuilder {

        private final Builder builder;
        private String formatTopText = "MMM";
        private String formatMiddleText = "dd";
        private String formatBottomText = "EEE";
        private boolean showTopText = true;
        private boolean showBottomText = true;
        private float sizeTopText = 12f;
        private float sizeMiddleText = 16f;
        private float sizeBottomText = 12f;

        private ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatTopText(String format) {
            formatTopText = format;
            return this;
        }

        public ConfigBuilder formatMiddleText(String format) {
            formatMiddleText = format;
            return this;
        }

        public ConfigBuilder formatBottomText(String format) {
            formatBottomText = format;
            return this;
        }

        public ConfigBuilder showTopText(boolean show) {
            showTopText = show;
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            showBottomText = show;
            return this;
        }

        /** Sizes in sp of the top, middle and bottom texts. */
        public ConfigBuilder textSize(float sizeTopText, float sizeMiddleText, float sizeBottomText) {
            this.sizeTopText = sizeTopText;
            this.sizeMiddleText = sizeMiddleText;
            this.sizeBottomText = sizeBottomText;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }

    private class DateAdapter extends RecyclerView.Adapter<DateViewHolder> {

        @NonNull
        @Override
        public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int width = parent.getWidth() > 0 ? parent.getWidth()
                    : parent.getResources().getDisplayMetrics().widthPixels;
            cell.setLayoutParams(new RecyclerView.LayoutParams(
                    width / builder.datesNumberOnScreen, ViewGroup.LayoutParams.WRAP_CONTENT));
            ConfigBuilder config = builder.configBuilder;
            return new DateViewHolder(cell, text(cell, config.sizeTopText),
                    text(cell, config.sizeMiddleText), text(cell, config.sizeBottomText));
        }

        @Override
        public void onBindViewHolder(@NonNull DateViewHolder holder, final int position) {
            Calendar date = dates.get(position);
            ConfigBuilder config = builder.configBuilder;
            boolean selected = position == selectedPosition;
            holder.tvTop.setText(DateFormat.format(config.formatTopText, date));
            holder.tvMiddle.setText(DateFormat.format(config.formatMiddleText, date));
            holder.tvBottom.setText(DateFormat.format(config.formatBottomText, date));
            holder.tvTop.setVisibility(config.showTopText ? View.VISIBLE : View.GONE);
            holder.tvBottom.setVisibility(config.showBottomText ? View.VISIBLE : View.GONE);
            int textColor = selected ? Color.WHITE : COLOR_TEXT;
            holder.tvTop.setTextColor(textColor);
            holder.tvMiddle.setTextColor(textColor);
            holder.tvBottom.setTextColor(textColor);
            holder.itemView.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDate(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }

        private TextView text(LinearLayout cell, float size) {
            TextView textView = new TextView(cell.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(size);
            cell.addView(textView);
            return textView;
        }
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTop;
        final TextView tvMiddle;
        final TextView tvBottom;

        DateViewHolder(View itemView, TextView tvTop, TextView tvMiddle, TextView tvBottom) {
            super(itemView);
            this.tvTop = tvTop;
            this.tvMiddle = tvMiddle;
            this.tvBottom = tvBottom;
        }
    }
}
