/*
 * Shows a host's un-paid events for the stored city in a list under a horizontal day strip.
 * onAttach keeps the context, and onCreateView reads the host from the arguments, builds the
 * loader dialog, calendar and list, then asks for events with no start date. Each request shows
 * the loader; its callback hides it, then either fills the list with a new adapter or hides the
 * list and shows a message. The flag isCalenderScroll links the two halves: the callback sets it
 * and the calendar listener reads it.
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
 * Lists a host's un-paid events. Un-paid events have no booking category, so the list is requested
 * with an empty booking type, and the calendar narrows it to one day.
 */
public class UnPaidEvent_Fragment extends Fragment {
    @BindView(R.id.recyclerViewEvent)
    RecyclerView recyclerViewEvent;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Set in onAttach and used to build the loader dialog.
     */
    Context context;
    AlertDialog dialogLoader;
    private HorizontalCalendar horizontalCalendar;
    String hostId, hostName;

    private APIService mAPIService;
    /**
     * Starts false and is set true only in onResponse; nothing sets it back.
     */
    private boolean isCalenderScroll = false;

    /**
     * Each fragment instance fetches its API service once, at construction.
     */
    public UnPaidEvent_Fragment() {
        mAPIService = ApiUtils.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unpaid_event, null);
        // Fills the @BindView fields through UnPaidEvent_Fragment_ViewBinding, so it must run
        // before any view is touched.
        ButterKnife.bind(this, view);

        // hostId is sent with every request below, so the arguments are read first.
        readBundle(getArguments());

        // Uses the context from onAttach, which the fragment lifecycle calls before onCreateView.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.progressdialog, null);
        alertDialogBuilder.setView(dialogView);
        dialogLoader = alertDialogBuilder.create();
        // The transparent window shows only the progress layout; since it cannot be cancelled,
        // only hideLoader closes it.
        dialogLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoader.setCancelable(false);

        // Writes to tvYear, so it must come after the bind.
        initCalander(view);
        recyclerViewEvent.setNestedScrollingEnabled(false);
        recyclerViewEvent.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewEvent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        eventListByHostApiCall(SharedPreference.getInstance(getActivity()).getString("cityId"), hostId, "un-paid", "", "");

        return view;
    }

    private void initCalander(View view) {
        // The strip covers a year centred on today, as on the paid page.
        Calendar endDate = Calendar.getInstance();
        // Together with the start below, the strip spans six months either side of today.
        endDate.add(Calendar.MONTH, 6);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -6);

        Calendar currentDate = Calendar.getInstance();

        if (currentDate != null) {
            tvYear.setText("" + currentDate.get(Calendar.YEAR));
        }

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
                .defaultSelectedDate(currentDate)
                .build();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {

            @Override
            public void onDateSelected(Calendar calendarSlct, int position) {

                // Day, month and four-digit year joined by hyphens; this is the startDate sent
                // with the request.
                String selectedDateStr = DateFormat.format("dd-MM-yyyy", calendarSlct)
                        .toString();
                // The year label follows the selected day, so it changes when the strip crosses
                // into another year.
                String year = DateFormat.format("yyyy", calendarSlct).toString();
                Log.i("onDateSelected", year + " - Position = " + position);

                tvYear.setText(year);
                // Day taps reload the list only after one event request has succeeded.
                if (isCalenderScroll) {
                    eventListByHostApiCall(SharedPreference.getInstance(getActivity()).getString("cityId"), hostId, "un-paid", selectedDateStr, "");
                }
            }
        });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Without arguments, hostId and hostName stay null and hostId is sent as it is.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            hostId = bundle.getString("hostId");
            hostName = bundle.getString("hostName");
        }
    }


    /**
     * The check makes extra calls harmless when no dialog is showing.
     */
    public void hideLoader() {
        if (dialogLoader.isShowing()) {
            dialogLoader.dismiss();
        }
    }

    /**
     * The check keeps a second request from showing the dialog twice.
     */
    public void showLoader() {
        if (!dialogLoader.isShowing()) {
            dialogLoader.show();
        }

    }


    /**
     * Api call to get the un-paid event list of the host
     */

    private void eventListByHostApiCall(String cityId, String hostId, String eventType, String startDate, String bookingType) {
        // Shown before enqueue; every callback path below hides it again.
        showLoader();

        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // views directly.
        mAPIService.eventListByHostApiCall(cityId, hostId, eventType, startDate, bookingType).enqueue(new Callback<EventListByHost>() {

            @Override
            public void onResponse(Call<EventListByHost> call, retrofit2.Response<EventListByHost> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    EventListByHost resource = response.body();
                    if (resource.status) {
                        recyclerViewEvent.setVisibility(View.VISIBLE);
                        tvNodata.setVisibility(View.GONE);
                        // Only a listing with status true turns on the day reloads.
                        isCalenderScroll = true;
                        setEventList(resource);


                    } else if (!resource.status) {
                        recyclerViewEvent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText(resource.getMessage());
                    }


                } else {
                    try {
                        // The error body is read as JSON and its "message" field is shown.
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

                hideLoader();
                recyclerViewEvent.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
                // Network or parse failures show the throwable's message in the no-data text.
                tvNodata.setText(t.getMessage());
            }
        });
    }


    private void setEventList(EventListByHost eventList) {
        // A new adapter replaces the old one, so each response replaces the whole list.
        UnPaidEventList_Adapter adapter_event_list = new UnPaidEventList_Adapter(getActivity(), eventList.getData());
        recyclerViewEvent.setAdapter(adapter_event_list);
    }


}
