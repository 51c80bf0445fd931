/*
 * Stand-in for HorizontalCalendarView of the HorizontalCalendar library (1.3 API), which no
 * registry here serves. Written from the app's calls: the view a layout declares, a horizontal
 * list that HorizontalCalendar fills with dates.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
