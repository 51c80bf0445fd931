/*
 * Shows unpaid events that match a set of filter strings handed in through the fragment arguments.
 * onCreateView reads the filters, builds a loader dialog that cannot be cancelled, and sets up a
 * horizontal date strip and the event list. It then sends the filtered request with the city id
 * from shared preferences. The answer either fills the list through a new adapter or hides it and
 * puts a message in tvNodata. Picking a date on the strip only changes the year label.
 */
package com.talvilio.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.EqualSpacingItemDecoration;
import com.talvilio.adapter.UnPaidEventList_Adapter;
import com.talvilio.response.EventListByHost;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * There is no category selector here. Every filter value comes from the arguments read in
 * onCreateView.
 */
public class UnPaidEventByActivity_Fragment extends Fragment {

    @BindView(R.id.recyclerViewEvent)
    RecyclerView recyclerViewEvent;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Kept as a field because initCalander takes no parameter and builds the calendar from this
     * root view.
     */
    View view;
    /**
     * Set in onAttach, before onCreateView, so the loader's dialog builder has a context.
     */
    Context context;
    AlertDialog dialogLoader;
    private HorizontalCalendar horizontalCalendar;
    /**
     * Fetched in the constructor, so it exists before onCreateView issues the request.
     */
    private APIService mAPIService;

    public UnPaidEventByActivity_Fragment() {
        mAPIService = ApiUtils.getAPIService();
    }
    //filter by

    String jsArrayCategory = null;
    /**
     * Each filter value defaults to null. It stays null for any key the arguments lack and is
     * passed to the request as null.
     */
    String jsArrayProvider = null;
    String latDistance = null;
    String lngDistance = null;
    String seekValue = null;
    String latNeighbourhood = null;
    String lngNeighbourhood = null;
    String startTime = null;
    String endTime = null;
    String jsArrayAgeMin = null;
    String jsArrayAgeMax = null;
    String jsArrayAgeAttr = null;

    /**
     * The two address strings are sent with the request alongside the distance coordinates.
     */
    String neighbourhoodAddress = null;
    String distanceAddress = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_unpaid_event, null);
        ButterKnife.bind(this, view);
        // The filters are read before the request at the end of this method, which sends them.
        readBundle(getArguments());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.progressdialog, null);
        alertDialogBuilder.setView(dialogView);
        dialogLoader = alertDialogBuilder.create();
        dialogLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent window and non-cancelable setting leave only the progress layout visible
        // and stop the back button from closing it.
        dialogLoader.setCancelable(false);


        // initCalander uses the view field assigned above and the bound tvYear.
        initCalander();
        recyclerViewEvent.setNestedScrollingEnabled(false);
        recyclerViewEvent.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewEvent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Only one request is made, at creation. The date and booking category are empty and the
        // event type is fixed to "un-paid". startTime and endTime are sent as the date range.
        eventListByActivityApiCall(SharedPreference.getInstance(getActivity()).getString("cityId"), "", startTime, endTime, jsArrayProvider, jsArrayAgeMin, jsArrayAgeMax, jsArrayAgeAttr, jsArrayCategory, "", neighbourhoodAddress, distanceAddress, seekValue, latDistance, lngDistance,"un-paid");

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The isShowing checks make a repeated show or hide call a no-op.
     */
    public void hideLoader() {
        if (dialogLoader.isShowing()) {
            dialogLoader.dismiss();
        }
    }

    public void showLoader() {
        if (!dialogLoader.isShowing()) {
            dialogLoader.show();
        }

    }


    /**
     * Every key is read with getString, so a value stored under one of these keys with another
     * type reads as null. With no arguments every filter keeps its null default.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            jsArrayCategory = bundle.getString("jsArrayCategory");
            jsArrayProvider = bundle.getString("jsArrayProvider");
            latDistance = bundle.getString("latDistance");
            lngDistance = bundle.getString("lngDistance");
            seekValue = bundle.getString("seekValue");
            latNeighbourhood = bundle.getString("latNeighbourhood");
            lngNeighbourhood = bundle.getString("lngNeighbourhood");
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            jsArrayAgeMin = bundle.getString("jsArrayAgeMin");
            jsArrayAgeMax = bundle.getString("jsArrayAgeMax");
            jsArrayAgeAttr = bundle.getString("jsArrayAgeAttr");
            neighbourhoodAddress = bundle.getString("neighbourhoodAddress");
            distanceAddress = bundle.getString("distanceAddress");
            Log.e("FilterBy2", jsArrayCategory + "\n" + jsArrayProvider + "\nLatLng Distance " + latDistance + " " + lngDistance + "\n SeekbarValue " + seekValue + "\nLatLng Neighbourhood "
                    + latNeighbourhood + " " + lngNeighbourhood + "\n StartTime " + startTime + "\n EndTime " + endTime + "\n Age Min" + jsArrayAgeMin + "\n Age Max" + jsArrayAgeMax);
        }
    }

    /**
     * Spans from six months back (startDate) to six months ahead (endDate) of today.
     */
    private void initCalander() {
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 6);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -6);

        Calendar currentDate = Calendar.getInstance();

        // Shows today's year until a date is picked.
        if (currentDate != null) {
            tvYear.setText("" + currentDate.get(Calendar.YEAR));
        }

        // Built on the view field with seven dates on screen and the same month, day and weekday
        // text as the paid screen's strip. No default date is passed here.
        horizontalCalendar = new HorizontalCalendar.Builder(view, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(7)
                .configure()
                .formatTopText("MMM")
                .formatMiddleText("dd")
                .formatBottomText("EEE")
                .showTopText(true)
                .showBottomText(true)
                .textSize(10f, 14f, 10f)
                .end()
                .defaultSelectedDate(null)
                .build();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {

            @Override
            public void onDateSelected(Calendar calendarSlct, int position) {
                // Only the four-digit year of the picked date is used. The event list is not
                // reloaded.
                String year = DateFormat.format("yyyy", calendarSlct).toString();
                Log.i("onDateSelected", year + " - Position = " + position);

                tvYear.setText(year);


            }
        });

    }


    /**
     * Api call to get the filtered event list
     */

    private void eventListByActivityApiCall(String cityId, String selectedDateStr, String startTime, String endTime, String jsArrayProvider, String jsArrayAgeMin, String jsArrayAgeMax, String jsArrayAgeAttr, String jsArrayCategory, String bookingCategory, String neighbourhoodAddress, String distanceAddress, String seekValue, String latDistance, String lngDistance, String eventType) {
        // The loader stays up until one of the callbacks hides it. The parameters are forwarded in
        // the order they arrive, so callers must keep that order, with cityId first and eventType
        // last.
        showLoader();

        // Retrofit runs the call in the background and returns to the main thread for the
        // callbacks, so they can update views directly.
        mAPIService.eventListByActivityApiCall(cityId, selectedDateStr, startTime, endTime, jsArrayProvider, jsArrayAgeMin, jsArrayAgeMax, jsArrayAgeAttr, jsArrayCategory, bookingCategory, neighbourhoodAddress, distanceAddress, seekValue, latDistance, lngDistance, eventType).enqueue(new Callback<EventListByHost>() {

            @Override
            public void onResponse(Call<EventListByHost> call, retrofit2.Response<EventListByHost> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    EventListByHost resource = response.body();

                    // Status true replaces the adapter with the returned rows. Status false hides
                    // the list and shows the server message.
                    if (resource.status) {
                        recyclerViewEvent.setVisibility(View.VISIBLE);
                        tvNodata.setVisibility(View.GONE);
                        setEventList(resource);


                    } else if (!resource.status) {
                        recyclerViewEvent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText(resource.getMessage());
                    }


                } else {
                    // Only the message field of the JSON error body is shown. A body that is not
                    // JSON shows the HTTP status text instead.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        recyclerViewEvent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText(jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        recyclerViewEvent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<EventListByHost> call, Throwable t) {

                // A transport or parsing failure shows the exception message as the empty-state
                // text.
                hideLoader();
                recyclerViewEvent.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText(t.getMessage());
            }
        });
    }


    private void setEventList(EventListByHost eventList) {
        // A new adapter per response means the list shows only the latest result.
        UnPaidEventList_Adapter adapter_event_list = new UnPaidEventList_Adapter(getActivity(), eventList.getData());
        recyclerViewEvent.setAdapter(adapter_event_list);
    }


}
