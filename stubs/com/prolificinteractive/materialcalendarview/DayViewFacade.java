/*
 * Stand-in for DayViewFacade of the MaterialCalendarView library (2.0 API), which no registry here
 * serves. Written from the app's calls: what a decorator may do to a day cell.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public final class DayViewFacade {

    final List<Object> spans = new ArrayList<>();
    boolean daysDisabled;

    DayViewFacade() {
    }

    /** A disabled day can't be tapped. */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    /** A text span (such as a ForegroundColorSpan) laid over the day's number. */
    public void addSpan(Object span) {
        spans.add(span);
    }
}
