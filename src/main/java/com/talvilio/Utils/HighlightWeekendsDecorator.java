/*
 * Plugs into MaterialCalendarView's decorators: the calendar asks shouldDecorate about each shown
 * day and applies decorate to those that match, here making them impossible to pick.
 */
package com.talvilio.Utils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;

/**
 * Disables the days of the booking calendar on which the event does not run, so that only its
 * scheduled week days can be picked. scheduledDays are the event's week days ("Mon" to "Sun");
 * dayNumbers, the numbers (Mon=1 to Sun=7) of the other week days, already say which days those
 * are, so only they are read.
 */
public class HighlightWeekendsDecorator implements DayViewDecorator {

    private final ArrayList<Integer> dayNumbers;

    public HighlightWeekendsDecorator(ArrayList<String> scheduledDays, ArrayList<Integer> dayNumbers) {
        this.dayNumbers = dayNumbers;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A list holding 6 and 7 disables every Saturday and Sunday; an empty list disables
        // nothing.
        return dayNumbers.contains(day.getDate().getDayOfWeek().getValue());
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Only the matching days get this, so every other day keeps its normal state.
        view.setDaysDisabled(true);
    }
}
