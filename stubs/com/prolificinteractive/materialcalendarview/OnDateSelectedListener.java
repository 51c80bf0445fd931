/*
 * Stand-in for OnDateSelectedListener of the MaterialCalendarView library (2.0 API), which no
 * registry here serves. Written from the app's calls: told of each day the user taps.
 */
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {

    /** selected is false when a tap took the day out of the selection. */
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
