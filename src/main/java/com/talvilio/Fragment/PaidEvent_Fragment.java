/*
 * Shows a host's paid events for one booking category and one date, chosen from a horizontal
 * category list and a horizontal date strip. On view creation it builds a loader dialog that
 * cannot be cancelled, lays out both lists and the calendar, and requests the booking categories.
 * When they arrive, the first category triggers the first event request with an empty date. After
 * that, tapping a category, or picking a date once an event request has succeeded, asks the server
 * again with the city id from shared preferences, the host id from the arguments and the fixed
 * type "paid". Each answer either fills the event list or hides it and shows a message in
 * tvNodata.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.EqualSpacingItemDecoration;
import com.talvilio.adapter.EventActivityType_Adapter;
import com.talvilio.adapter.PaidEventList_Adapter;
import com.talvilio.models.EventList;
import com.talvilio.response.BookingTypeResponse;
import com.talvilio.response.EventListByHost;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements the adapter's listener, so a tap on a category comes back here as onPlusClick with
 * the tapped position.
 */
public class PaidEvent_Fragment extends Fragment  implements EventActivityType_Adapter.MyPostJobListner {
    @BindView(R.id.recyclerViewEvent)
    RecyclerView recyclerViewEvent;
    @BindView(R.id.recyclerViewEventType)
    RecyclerView recyclerViewEventType;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    ArrayList<EventList> arrayList;
    /**
     * Set in onAttach, which runs before onCreateView, so the dialog builder and the toasts have a
     * context to use.
     */
    Context context;
    /**
     * Built in onCreateView. showLoader and hideLoader assume it exists, so neither may run before
     * the view is created.
     */
    AlertDialog dialogLoader;
    private HorizontalCalendar horizontalCalendar;
    /**
     * hostId and hostName come from the arguments. categoryName holds the value of the chosen
     * booking type and is sent as bookingType on every event request.
     */
    String hostId,hostName,categoryName;
    /**
     * Set from the category response. onPlusClick indexes into it with adapter positions, which
     * works because the adapter is given the same data list.
     */
    private List<BookingTypeResponse.DataEntity> arrayListBookingType;

    private APIService mAPIService;
    /**
     * Stays false until an event request returns status true. Until then a date pick only updates
     * the year label. Nothing sets it back to false.
     */
    private boolean isCalenderScroll = false;

    /**
     * The API service is fetched in the constructor, so it is there before onCreateView issues any
     * request.
     */
    public PaidEvent_Fragment(){
        mAPIService = ApiUtils.getAPIService();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_paid_event,null);
        ButterKnife.bind(this,view);

        // The arguments are read before any request because hostId is sent with each event call.
        readBundle(getArguments());

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.progressdialog, null);
        alertDialogBuilder.setView(dialogView);
        dialogLoader = alertDialogBuilder.create();
        // The transparent window background leaves only the progress layout visible.
        // setCancelable(false) stops the back button from closing it.
        dialogLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoader.setCancelable(false);


        recyclerViewEventType.setNestedScrollingEnabled(false);
        recyclerViewEventType.addItemDecoration(new EqualSpacingItemDecoration(10, 0));
        recyclerViewEventType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // This call comes after dialogLoader is built, because showLoader uses the dialog.
        bookingListApiCall();



        initCalander(view);
        // The event list gets its layout manager here. A response cannot set an adapter before
        // this, because Retrofit delivers callbacks on the main thread only after onCreateView
        // returns.
        recyclerViewEvent.setNestedScrollingEnabled(false);
        recyclerViewEvent.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewEvent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));




        return view;
    }

    private void initCalander(View view){
        // startDate is six months back and endDate is six months ahead, so the strip covers a
        // year centred on today.
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 6);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -6);

        Calendar currentDate = Calendar.getInstance();

        if (currentDate != null) {
            // Shows today's year before any date is picked. onDateSelected replaces it with the
            // year of the picked date.
            tvYear.setText("" + currentDate.get(Calendar.YEAR));
        }

        // Seven dates fit on screen. Each cell shows the short month on top, the two-digit day in
        // the middle and the short weekday below. The middle text is the largest, at 14 against
        // 10.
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

                // The request date is day-month-year with zero padding. For example, day 5 of
                // month 3 formats as 05-03 followed by the four-digit year. Only the year goes to
                // tvYear.
                String selectedDateStr = DateFormat.format("dd-MM-yyyy", calendarSlct)
                        .toString();
                String year = DateFormat.format("yyyy", calendarSlct).toString();
                Log.i("onDateSelected", year + " - Position = " + position);

                tvYear.setText(year);
                // categoryName is reused here, so a date pick filters within the last chosen
                // category.
                if (isCalenderScroll) {
                    eventListByHostApiCall(SharedPreference.getInstance(getActivity()).getString("cityId"),hostId,"paid",selectedDateStr,categoryName);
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
     * Only hostId and hostName are read. With no arguments both stay null, and null is then passed
     * as the host id.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            hostId = bundle.getString("hostId");
            hostName=bundle.getString("hostName");
        }
    }


    /**
     * The isShowing check turns a call on an already hidden dialog into a no-op. showLoader does
     * the same for an already shown one.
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
     * Api call to get the category list
     */

    private void bookingListApiCall() {
        showLoader();

        // enqueue runs the request in the background and delivers onResponse or onFailure back on
        // the main thread, so the callbacks can touch views directly.
        mAPIService.bookingListApiCall().enqueue(new Callback<BookingTypeResponse>() {

            @Override
            public void onResponse(Call<BookingTypeResponse> call, retrofit2.Response<BookingTypeResponse> response) {
                // A fragment already detached (its screen left before the answer) has no activity
                // left to use, so the answer is dropped.
                if (!isAdded()) {
                    return;
                }
                hideLoader();
                if (response.isSuccessful()) {
                    BookingTypeResponse resource = response.body();

                    // Status true passes the whole response to setBookingList. Status false shows
                    // the server's message as a toast and makes no event request.
                    if (resource.status) {
                        setBookingList(resource);
                    } else if (!resource.status) {
                        Toast.makeText(context, "" + resource.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    try {
                        // For a non-2xx reply the error body is parsed as JSON and only its
                        // message field is toasted. If parsing fails, the error is only logged and
                        // nothing is shown.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, "" + jObjError.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BookingTypeResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                hideLoader();
                Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void setBookingList(BookingTypeResponse bookingTypeResponse) {
        // The first category becomes the default, so the event list opens on it with an empty
        // date. get(0) needs the response to hold at least one category.
        arrayListBookingType=bookingTypeResponse.getData();
        EventActivityType_Adapter adapter_event_type=new EventActivityType_Adapter(getActivity(),bookingTypeResponse.getData(),this);
        recyclerViewEventType.setAdapter(adapter_event_type);
        categoryName=arrayListBookingType.get(0).getValue();
        eventListByHostApiCall(SharedPreference.getInstance(getActivity()).getString("cityId"),hostId,"paid","",categoryName);
    }

    @Override
    public void onPlusClick(int position) {
        categoryName=arrayListBookingType.get(position).getValue();
        eventListByHostApiCall(SharedPreference.getInstance(getActivity()).getString("cityId"),hostId,"paid","",categoryName);
    }



    /**
     * Api call to get the event list of the host
     */

    private void eventListByHostApiCall(String cityId, String hostId, String eventType, String startDate, String bookingType) {
        showLoader();

        mAPIService.eventListByHostApiCall(cityId,hostId,eventType,startDate,bookingType).enqueue(new Callback<EventListByHost>() {

            @Override
            public void onResponse(Call<EventListByHost> call, retrofit2.Response<EventListByHost> response) {
                if (!isAdded()) {
                    return;
                }
                hideLoader();
                if (response.isSuccessful()) {
                    EventListByHost resource = response.body();
                    Log.e("Responeevent",new Gson().toJson(response.body()));
                    if (resource.status) {
                        recyclerViewEvent.setVisibility(View.VISIBLE);
                        tvNodata.setVisibility(View.GONE);
                        isCalenderScroll=true;
                        setEventList(resource,bookingType);


                    } else if (!resource.status) {
                        // Status false hides the list and shows the server message in its place.
                        // An adapter left from an earlier success stays attached, only hidden.
                        recyclerViewEvent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText(resource.getMessage());
                    }


                } else {
                     try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // A body that is not JSON shows the HTTP status text in place of the list.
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
                if (!isAdded()) {
                    return;
                }

                hideLoader();
                // A network or conversion failure shows the throwable's message as the empty-state
                // text.
                recyclerViewEvent.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText(t.getMessage());
            }
        });
    }


    private void setEventList(EventListByHost eventList,String type) {
        // A new adapter is made on every success, so the list shows only the latest result. The
        // booking type is handed on to the adapter with the rows.
        PaidEventList_Adapter adapter_event_list=new PaidEventList_Adapter(getActivity(),eventList.getData(),type);
        recyclerViewEvent.setAdapter(adapter_event_list);
    }




}
