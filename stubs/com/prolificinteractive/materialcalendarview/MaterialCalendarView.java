/*
 * Stand-in for the MaterialCalendarView library (2.0 API, org.threeten.bp dates), which no
 * registry here serves. Written from the app's calls in BookEvent_Activity: a month of day cells
 * with arrows to the months around it. A tap selects a day as the selection mode allows, within
 * the minimum and maximum dates and unless a decorator disabled it, and is reported to the
 * listener.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    private static final int COLOR_TEXT = 0xFF212121;
    private static final int COLOR_DISABLED = 0xFFBDBDBD;
    private static final int COLOR_SELECTED = 0xFF1976D2;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private int selectionMode = SELECTION_MODE_SINGLE;
    private LocalDate minimumDate;
    private LocalDate maximumDate;
    private LocalDate shownMonth = LocalDate.now().withDayOfMonth(1);
    private OnDateSelectedListener listener;

    private final TextView tvPrevious;
    private final TextView tvTitle;
    private final TextView tvNext;
    private final LinearLayout weeks;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        tvPrevious = cell(header, "<");
        tvTitle = cell(header, "");
        tvNext = cell(header, ">");
        ((LayoutParams) tvTitle.getLayoutParams()).weight = 5;
        // Months change here only through these arrow cells, where the library also pages between
        // months by swiping.
        tvPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownMonth.minusMonths(1));
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownMonth.plusMonths(1));
            }
        });
        addView(header);

        LinearLayout dayNames = new LinearLayout(context);
        // DayOfWeek.values() always starts on Monday, whatever the locale, where the library takes
        // its first day of the week from the default locale unless one is set.
        for (DayOfWeek day : DayOfWeek.values()) {
            cell(dayNames, day.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        }
        addView(dayNames);

        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
        render();
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            selectedDates.clear();
        } else if (mode == SELECTION_MODE_SINGLE && selectedDates.size() > 1) {
            selectedDates.subList(0, selectedDates.size() - 1).clear();
        }
        render();
    }

    /** Makes the given day the only selected one and shows its month. */
    public void setSelectedDate(LocalDate date) {
        // A null date is added to the selection here and then passed to showMonth, where the
        // library's setSelectedDate with null only clears the selection.
        selectedDates.clear();
        selectedDates.add(CalendarDay.from(date));
        showMonth(date);
    }

    /** The most recently selected day, or null when none is. */
    public CalendarDay getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.get(selectedDates.size() - 1);
    }

    /** The selected days, in the order they were picked. */
    @NonNull
    public List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(new ArrayList<>(selectedDates));
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public State state() {
        return new State();
    }

    /** The calendar's settings, changed through edit()...commit(). */
    public class State {

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {

        private LocalDate minimum = minimumDate;
        private LocalDate maximum = maximumDate;

        public StateBuilder setMinimumDate(LocalDate date) {
            minimum = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            maximum = date;
            return this;
        }

        public void commit() {
            minimumDate = minimum;
            maximumDate = maximum;
            showMonth(shownMonth);
        }
    }

    private void showMonth(LocalDate date) {
        LocalDate month = date.withDayOfMonth(1);
        if (minimumDate != null && month.isBefore(minimumDate.withDayOfMonth(1))) {
            month = minimumDate.withDayOfMonth(1);
        }
        if (maximumDate != null && month.isAfter(maximumDate.withDayOfMonth(1))) {
            month = maximumDate.withDayOfMonth(1);
        }
        shownMonth = month;
        render();
    }

    private void render() {
        tvTitle.setText(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()).format(shownMonth));
        tvPrevious.setEnabled(minimumDate == null || shownMonth.isAfter(minimumDate));
        tvNext.setEnabled(maximumDate == null || !shownMonth.plusMonths(1).isAfter(maximumDate));
        tvPrevious.setTextColor(tvPrevious.isEnabled() ? COLOR_TEXT : COLOR_DISABLED);
        tvNext.setTextColor(tvNext.isEnabled() ? COLOR_TEXT : COLOR_DISABLED);

        weeks.removeAllViews();
        // Weeks run Monday to Sunday; cells before the 1st and after the month's end stay blank.
        LocalDate day = shownMonth.minusDays(shownMonth.getDayOfWeek().getValue() - 1);
        while (!day.isAfter(shownMonth.plusMonths(1).minusDays(1))) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                TextView tvDay = cell(week, "");
                if (day.getMonthValue() == shownMonth.getMonthValue()) {
                    bindDay(tvDay, CalendarDay.from(day));
                }
            }
            weeks.addView(week);
        }
    }

    private void bindDay(TextView tvDay, final CalendarDay calendarDay) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(calendarDay)) {
                decorator.decorate(facade);
            }
        }
        LocalDate date = calendarDay.getDate();
        boolean enabled = !facade.daysDisabled
                && (minimumDate == null || !date.isBefore(minimumDate))
                && (maximumDate == null || !date.isAfter(maximumDate));
        boolean selected = selectedDates.contains(calendarDay);

        tvDay.setText(String.valueOf(calendarDay.getDay()));
        tvDay.setTextColor(selected ? Color.WHITE : enabled ? COLOR_TEXT : COLOR_DISABLED);
        if (selected) {
            tvDay.setBackgroundColor(COLOR_SELECTED);
        }
        tvDay.setEnabled(enabled);
        if (enabled) {
            tvDay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayTapped(calendarDay);
                }
            });
        }
    }

    private void onDayTapped(CalendarDay calendarDay) {
        boolean selected;
        if (selectionMode == SELECTION_MODE_SINGLE) {
            selectedDates.clear();
            selectedDates.add(calendarDay);
            selected = true;
        } else if (selectionMode == SELECTION_MODE_MULTIPLE) {
            selected = !selectedDates.remove(calendarDay);
            if (selected) {
                selectedDates.add(calendarDay);
            }
        } else {
            return;
        }
        render();
        if (listener != null) {
            listener.onDateSelected(this, calendarDay, selected);
        }
    }

    private TextView cell(LinearLayout row, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(COLOR_TEXT);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        row.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }
}
