/*
 * Stand-in for DayViewDecorator of the MaterialCalendarView library (2.0 API), which no registry
 * here serves. Written from the app's calls: decides which days it styles, and styles them.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
