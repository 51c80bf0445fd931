/*
 * Stand-in for DayViewFacade of the MaterialCalendarView library (2.0 API), which no registry here
 * serves. Written from the app's calls: what a decorator may do to a day cell.
 */
package com.prolificinteractive.materialcalendarview;

public final class DayViewFacade {

    boolean daysDisabled;

    DayViewFacade() {
    }

    /** A disabled day can't be tapped. */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
