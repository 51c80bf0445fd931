/*
 * Lists paid events that match filter values passed in the arguments, together with a horizontal
 * row of booking types and a horizontal date strip. When the view is created it reads the filters,
 * builds a loader dialog, and starts two requests at once: the booking types and an event list
 * with no date and an empty booking category. Picking a booking type requests the list again for
 * that category without a date. Picking a date requests it for that date and the current category,
 * but only after some list has loaded successfully. Both requests share one loader dialog and the
 * categoryName field.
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

import androidx.annotation.NonNull;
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
import retrofit2.Response;

public class PaidEventByActivity_Fragment extends Fragment implements EventActivityType_Adapter.MyPostJobListner {

    @BindView(R.id.recyclerViewEventType)
    RecyclerView recyclerViewEventType;
    @BindView(R.id.recyclerViewEvent)
    RecyclerView recyclerViewEvent;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    @BindView(R.id.tvYear)
    TextView tvYear;

    Context context;
    private APIService mAPIService;
    ArrayList<EventList> arrayList;
    /**
     * There is one loader dialog for the whole screen, built in onCreateView, so showLoader and
     * hideLoader only work after that method has run. Since the booking and event requests
     * overlap, whichever reply arrives first dismisses it.
     */
    AlertDialog dialogLoader;
    private List<BookingTypeResponse.DataEntity> arrayListBookingType;
    private String categoryName;

    /**
     * Filter values read from the arguments. Each one stays null when its key is absent and is
     * passed unchanged into every event-list request.
     */
    String jsArrayCategory = null;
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
    String neighbourhoodAddress = null;
    String distanceAddress = null;

    private HorizontalCalendar horizontalCalendar;

    /**
     * Set once an event list has loaded; date selection reloads the list only after that.
     */
    private boolean isCalenderScroll = false;

    public PaidEventByActivity_Fragment() {
        mAPIService = ApiUtils.getAPIService();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_paid_event, null);
        ButterKnife.bind(this, rootView);
        readBundle(getArguments());

        // The dialog is built from the context stored in onAttach, which the fragment lifecycle
        // sets before onCreateView.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(getLayoutInflater().inflate(R.layout.progressdialog, null));
        dialogLoader = builder.create();
        //Set Transparent Background for layout root
        dialogLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The loader cannot be cancelled with Back, so it closes only through hideLoader in a
        // request callback.
        dialogLoader.setCancelable(false);

        recyclerViewEventType.setNestedScrollingEnabled(false);
        recyclerViewEventType.addItemDecoration(new EqualSpacingItemDecoration(10, 0));
        recyclerViewEventType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Booking types are requested before the calendar is set up. The reply later sets
        // categoryName to the first entry.
        bookingListApiCall();

        initCalander(rootView);

        recyclerViewEvent.setNestedScrollingEnabled(false);
        recyclerViewEvent.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewEvent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The first list request passes an empty date and an empty booking category, not
        // categoryName. This is because categoryName is still null until the booking reply
        // arrives.
        eventListByActivityApiCall(SharedPreference.getInstance(getActivity()).getString("cityId"), "", startTime, endTime, jsArrayProvider, jsArrayAgeMin, jsArrayAgeMax, jsArrayAgeAttr, jsArrayCategory, "paid", neighbourhoodAddress, distanceAddress, seekValue, latDistance, lngDistance, "");

        return rootView;
    }

    private void initCalander(View rootView) {
        /* start 6 months ago from now */
        Calendar startDate = Calendar.getInstance();
        // The selectable range spans six months before and six months after today, and both ends
        // are computed from the current time.
        startDate.add(Calendar.MONTH, -6);

        /* end after 6 months from now */
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, +6);

        // Calendar.getInstance never returns null, so the year text is always set to the current
        // year here.
        final Calendar defaultSelectedDate = Calendar.getInstance();
        if (defaultSelectedDate != null) {
            tvYear.setText(defaultSelectedDate.get(Calendar.YEAR) + "");
        }

        // Seven dates fit on screen at once. Each cell shows the short month name on top, the
        // two-digit day in the middle and the short weekday below, and today is preselected.
        horizontalCalendar = new HorizontalCalendar.Builder(rootView, R.id.calendarView)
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
                .defaultSelectedDate(defaultSelectedDate)
                .build();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                // The date goes to the service as a two-digit day, a two-digit month and a
                // four-digit year joined by hyphens. The year alone updates tvYear whenever the
                // selection moves.
                String selectedDateStr = DateFormat.format("dd-MM-yyyy", date).toString();
                String selectedDateStrYear = DateFormat.format("yyyy", date).toString();
                Log.i("onDateSelected", selectedDateStrYear + " - Position = " + position);
                tvYear.setText(selectedDateStrYear);

                // Until a list has loaded with a true status, selecting a date only updates the
                // year text and sends no request.
                if (isCalenderScroll) {
                    String cityId = SharedPreference.getInstance(getActivity()).getString("cityId");
                    eventListByActivityApiCall(cityId, selectedDateStr, startTime, endTime, jsArrayProvider, jsArrayAgeMin, jsArrayAgeMax, jsArrayAgeAttr, jsArrayCategory, "paid", neighbourhoodAddress, distanceAddress, seekValue, latDistance, lngDistance, categoryName);
                }
            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Every filter is read as a string. Keys that are missing leave their fields null, and a null
     * bundle leaves all of them null.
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

            Log.e("FilterBy1", "" + jsArrayCategory + "\n" + jsArrayProvider + "\nLatLng Distance " + latDistance + " " + lngDistance + "\n SeekbarValue " + seekValue + "\nLatLng Neighbourhood " + latNeighbourhood + " " + lngNeighbourhood + "\n StartTime " + startTime + "\n EndTime " + endTime + "\n Age Min" + jsArrayAgeMin + "\n Age Max" + jsArrayAgeMax);

        }
    }


    public void hideLoader() {
        // Both helpers check isShowing first, so calling them twice in a row does nothing the
        // second time.
        if (dialogLoader.isShowing()) {
            dialogLoader.dismiss();
        }
    }

    public void showLoader() {
        if (!dialogLoader.isShowing()) {
            dialogLoader.show();
        }
    }

    private void bookingListApiCall() {
        showLoader();
        mAPIService.bookingListApiCall().enqueue(new Callback<BookingTypeResponse>() {
            @Override
            public void onResponse(@NonNull Call<BookingTypeResponse> call, @NonNull Response<BookingTypeResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    BookingTypeResponse bookingTypeResponse = response.body();
                    Log.e("ResponseEventDate", new Gson().toJson(response.body()));
                    // A true status fills the type row. A false status, an error body's "message"
                    // field, or a failure is shown only as a toast. An error body that is not JSON
                    // is just logged.
                    if (bookingTypeResponse.status) {
                        setBookingList(bookingTypeResponse);

                    } else if (!bookingTypeResponse.status) {
                        Toast.makeText(context, "" + bookingTypeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BookingTypeResponse> call, @NonNull Throwable t) {
                hideLoader();
                Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The list is kept so that onPlusClick can map a tapped position back to its value.
     * categoryName defaults to the first entry, so get(0) throws on an empty list.
     */
    private void setBookingList(BookingTypeResponse bookingTypeResponse) {
        arrayListBookingType = bookingTypeResponse.getData();
        categoryName = arrayListBookingType.get(0).getValue();
        EventActivityType_Adapter myAdapter = new EventActivityType_Adapter(getActivity(), bookingTypeResponse.getData(), this);
        recyclerViewEventType.setAdapter(myAdapter);
    }

    @Override
    public void onPlusClick(int position) {
        // This runs only after setBookingList has created the adapter, so arrayListBookingType is
        // already set. The new request leaves out the date, which drops any date picked in the
        // calendar.
        categoryName = arrayListBookingType.get(position).getValue();
        eventListByActivityApiCall(SharedPreference.getInstance(getActivity()).getString("cityId"), "", startTime, endTime, jsArrayProvider, jsArrayAgeMin, jsArrayAgeMax, jsArrayAgeAttr, jsArrayCategory, "paid", neighbourhoodAddress, distanceAddress, seekValue, latDistance, lngDistance, categoryName);
    }

    /**
     * Arguments go to the service in this order, except that eventType and bookingCategory swap
     * places.
     */
    private void eventListByActivityApiCall(String cityId, String selectedDateStr, String startTime, String endTime, String jsArrayProvider, String jsArrayAgeMin, String jsArrayAgeMax, String jsArrayAgeAttr, String jsArrayCategory, String eventType, String neighbourhoodAddress, String distanceAddress, String seekValue, String latDistance, String lngDistance, String bookingCategory) {

        // "paid" arrives here as eventType. Every caller passes it, so each request asks only for
        // paid events.
        showLoader();
        mAPIService.eventListByActivityApiCall(cityId, selectedDateStr, startTime, endTime, jsArrayProvider, jsArrayAgeMin, jsArrayAgeMax, jsArrayAgeAttr, jsArrayCategory, bookingCategory, neighbourhoodAddress, distanceAddress, seekValue, latDistance, lngDistance, eventType).enqueue(new Callback<EventListByHost>() {
            @Override
            public void onResponse(@NonNull Call<EventListByHost> call, @NonNull Response<EventListByHost> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    EventListByHost eventListByHost = response.body();
                    // A true status shows the list and unlocks date-driven reloads. A false status
                    // hides the list and shows the server message in tvNodata.
                    if (eventListByHost.status) {
                        recyclerViewEvent.setVisibility(View.VISIBLE);
                        tvNodata.setVisibility(View.GONE);
                        isCalenderScroll = true;
                        setEventList(eventListByHost);

                    } else if (!eventListByHost.status) {
                        recyclerViewEvent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText(eventListByHost.getMessage());
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        // Every error path hides the list and puts its text in tvNodata, so the
                        // screen never shows an empty list and the no-data text at once.
                        recyclerViewEvent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        // optString gives an empty string when "message" is absent. A body that is
                        // not JSON shows the HTTP status text instead.
                        tvNodata.setText(jsonObject.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        recyclerViewEvent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EventListByHost> call, @NonNull Throwable t) {
                hideLoader();
                // The failure message replaces the list in tvNodata and is not shown as a toast.
                // isCalenderScroll keeps its earlier value.
                recyclerViewEvent.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText(t.getMessage());
            }
        });
    }

    private void setEventList(EventListByHost eventListByHost) {
        System.out.println("Categoryname" + categoryName);
        // Each load builds a new adapter with the current categoryName, so the rows reflect
        // whichever booking type was active when the reply arrived.
        PaidEventList_Adapter myHomeEventAdapter = new PaidEventList_Adapter(getActivity(), eventListByHost.getData(), categoryName);
        recyclerViewEvent.setAdapter(myHomeEventAdapter);
    }


}
