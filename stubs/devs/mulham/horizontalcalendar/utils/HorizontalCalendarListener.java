/*
 * Stand-in for HorizontalCalendarListener of the HorizontalCalendar library (1.3 API), which no
 * registry here serves. Written from the app's calls: told of each date the user taps.
 */
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * The library's listener also has scroll and long-click callbacks; this one has neither.
 */
public abstract class HorizontalCalendarListener {

    /** position is the date's place in the strip, 0 being the range's first date. */
    public abstract void onDateSelected(Calendar date, int position);
}
