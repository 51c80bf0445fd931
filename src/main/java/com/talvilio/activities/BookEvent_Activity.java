/*
 * Shows one event's booking screen and sends the chosen booking to the cart endpoint. onCreate
 * reads the event JSON from the "message" extra, fills the labels, limits the calendar to the
 * event's date range and builds up to three addon checkboxes; onStart then loads the stored user's
 * children into a grid of checkboxes. Three recalculations share the fields jsonArrayDates,
 * jsonArrayParticipant, jsonArrayAddon, totalPrice and discountPrice, and each one writes the
 * price labels. getTotalBasedOnDates runs on every calendar change, onParticipantClick on every
 * participant toggle and onAddonsClick on every addon toggle. The add-to-cart button reads the
 * labels back as text and posts them with the date and participant arrays, then opens the cart
 * screen when the server reports success.
 */
package com.talvilio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.Utils.EqualSpacingItemDecoration;
import com.talvilio.Utils.GridSpacingItemDecoration;
import com.talvilio.Utils.HighlightWeekendsDecorator;
import com.talvilio.adapters.AddonsCheckboxAdapter;
import com.talvilio.adapters.ChildCheckboxAdapter;
import com.talvilio.interfaces.AddonsListClickListener;
import com.talvilio.interfaces.ParticipantListClickListener;
import com.talvilio.models.AddonsCheckbox;
import com.talvilio.response.AddCartResponse;
import com.talvilio.response.ChildListResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both checkbox adapters are given this activity as their listener. onParticipantClick and
 * onAddonsClick rebuild the selection arrays from the checked flags of participantList and
 * arrayListAddons.
 */
public class BookEvent_Activity extends BaseActivity implements ParticipantListClickListener, AddonsListClickListener {

    @BindView(R.id.recyclerViewProviders)
    RecyclerView recyclerViewProviders;
    @BindView(R.id.btnAddToCart)
    Button btnAddToCart;
    @BindView(R.id.tvAddChild)
    TextView tvAddChild;
    /**
     * Retrofit service shared by the child list call and the add-to-cart call.
     */
    private APIService mAPIService = ApiUtils.getAPIService();
    Context mContext;
    /**
     * Children loaded by childListApiCall. The adapter is built over these same objects and
     * onParticipantClick reads their checked flags, so the list stays null until the first
     * successful load.
     */
    private List<ChildListResponse.DataEntity> participantList;
    private String TAG = BookEvent_Activity.class.getName();
    /**
     * Taken from the "id" key of the event JSON and sent as the first cart argument.
     */
    String eventId = null;

    @BindView(R.id.recyclerViewAddons)
    RecyclerView recyclerViewAddons;
    /**
     * Up to three optional extras built in onCreate, in the order early drop, late pick,
     * additional fee. An entry's index is also its slot, 1 to 3, in the cart request.
     */
    ArrayList<AddonsCheckbox> arrayListAddons;


    /**
     * Base price plus addon charges, from whichever recalculation last computed addons.
     */
    private Double priceWithAddons = 0.0;
    /**
     * Discount amount in dollars. onParticipantClick resets it to 0 before choosing a rate;
     * getTotalBasedOnDates does not, so when no rate fits there the previous amount remains.
     */
    private Double discountPrice = 0.0;
    private Double subTotalPrice = 0.0;


    /**
     * Event record parsed from the "message" extra. Every label, price, fee and discount rate on
     * this screen is read from it.
     */
    JSONObject jsonObjectData;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEventTitle)
    TextView tvEventTitle;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvDropInPrice)
    TextView tvDropInPrice;
    @BindView(R.id.tvCampPrice)
    TextView tvCampPrice;
    @BindView(R.id.tvSemesterPrice)
    TextView tvSemesterPrice;
    @BindView(R.id.tvMonthlyPrice)
    TextView tvMonthlyPrice;
    @BindView(R.id.tv_addons_price)
    TextView tvAddonsPrice;

    @BindView(R.id.tv_total_attendee)
    TextView tvTotalAttendee;

    @BindView(R.id.linearLayoutDropinPrice)
    LinearLayout linearLayoutDropinPrice;
    @BindView(R.id.linearLayoutCampPrice)
    LinearLayout linearLayoutCampPrice;
    @BindView(R.id.linearLayoutSemesterPrice)
    LinearLayout linearLayoutSemesterPrice;
    @BindView(R.id.linearLayoutMonthlyPrice)
    LinearLayout linearLayoutMonthlyPrice;


    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_processing_fee)
    TextView tvProcessingFee;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_discount)
    TextView tvTotalDiscount;
    @BindView(R.id.tv_sub_total)
    TextView tvSubTotal;
    /**
     * Calendar for picking booking days; onCreate sets its selection mode from categoryName.
     */
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;

    /**
     * Unit price string chosen in onCreate from the visible price row. It is parsed as a double by
     * every base-price calculation.
     */
    String originalPrice;
    /**
     * Booking kind from the "categoryName" extra. "dropin" and "camp" decide both the calendar
     * selection mode and how getTotalBasedOnDates collects dates, and the value is sent to the
     * cart unchanged.
     */
    String categoryName = null;

    /**
     * Rebuilt by the recalculations: participant ids, selected dates as yyyy-MM-dd text, and
     * ticked addon titles. Their lengths are the counts used as price multipliers.
     */
    private JSONArray jsonArrayParticipant, jsonArrayDates;
    private JSONArray jsonArrayAddon;
    /**
     * Percent discount rates kept as raw strings; the recalculations test each one against ""
     * before parsing it. childN applies to N participants, falling back to lower N, and
     * fix_discount applies only above five.
     */
    private String child1_discount, child2_discount, child3_discount, child4_discount, child5_discount, fix_discount;
    /**
     * Scheduled week-day abbreviations from the "schedulear" array, such as Mon or Wed. They
     * decide which week days are disabled and which days of a week camp mode collects.
     */
    private ArrayList<String> listdata;
    /**
     * Event start and end rebuilt from the parsed numbers, so a month part "03" becomes 3 here.
     * SimpleDateFormat still reads them with the yyyy-MM-dd pattern, because a numeric field
     * accepts fewer digits when parsing.
     */
    private String startDateForCheck, endDateForCheck;
    /**
     * ISO week-day numbers, Monday 1 to Sunday 7, for the days absent from listdata; they are
     * handed to the calendar decorator.
     */
    private ArrayList<Integer> disabledDaysInCalenderList;
    /**
     * Base price, days × price × persons, from the last recalculation that had participants and
     * dates. onAddonsClick reuses it as it stands.
     */
    private double totalPrice;
    /**
     * A flat dollar service fee and a percent processing fee. onCreate replaces the "0" defaults
     * with whatever optString returns from the event JSON.
     */
    private String serviceFee = "0", processingFee = "0";
    /**
     * Intermediate amounts of the subtotal: base plus addons minus discount, and the processing
     * fee charged on that amount.
     */
    private double priceWithoutProcessingFee;
    private double processingFeeInDollar;

    /**
     * Binds the views, then, inside one try block, reads the event JSON and sets up the labels,
     * calendar, price row and addons. The back arrow, child grid, add-child link and cart button
     * are wired after that block.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_event);
        ButterKnife.bind(this);
        getSupportActionBar().hide(); // hide the title bar
        // light status bar (dark status bar icons)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mContext = this;


        // Nested scrolling is turned off for the addon list, which is laid out as one vertical
        // column with equal spacing.
        recyclerViewAddons.setNestedScrollingEnabled(false);
        recyclerViewAddons.addItemDecoration(new EqualSpacingItemDecoration(0, 1));
        recyclerViewAddons.setLayoutManager(new LinearLayoutManager(BookEvent_Activity.this, LinearLayoutManager.VERTICAL, false));


        if (getIntent() != null) {
            // The event record arrives as a JSON string. A JSONException anywhere in the block
            // below skips the rest of it, leaving the calendar range, price row and addons unset.
            String strData = getIntent().getStringExtra("message");
            categoryName = getIntent().getStringExtra("categoryName");
            try {

                jsonObjectData = new JSONObject(strData);

                eventId = "" + jsonObjectData.optString("id");
                child1_discount = jsonObjectData.optString("child1_discount");
                child2_discount = jsonObjectData.optString("child2_discount");
                child3_discount = jsonObjectData.optString("child3_discount");
                child4_discount = jsonObjectData.optString("child4_discount");
                child5_discount = jsonObjectData.optString("child5_discount");
                fix_discount = jsonObjectData.optString("fix_discount");

                tvEventTitle.setText(jsonObjectData.optString("event_name"));
                tvCategory.setText(jsonObjectData.optString("sub_category"));

                // Both fees stay strings for display and are parsed in every subtotal. A fee of
                // exactly "0" leaves its label as the layout set it.
                serviceFee = jsonObjectData.optString("service_fee");
                processingFee = jsonObjectData.optString("processing_fee");


                if (!serviceFee.equalsIgnoreCase("0")) {
                    tvServiceFee.setText("$ " + serviceFee);
                }
                if (!processingFee.equalsIgnoreCase("0")) {
                    tvProcessingFee.setText(processingFee + " %");
                }


                // Dates are expected as year-month-day separated by hyphens, and the parts are
                // taken by position. For example, a month part "03" parses to 3 and is labelled
                // Mar.
                String[] elements = jsonObjectData.optString("event_start_date").split("-");
                String startYear = elements[0];
                String startMonth = elements[1];
                String startDate = elements[2];

                // Maps the month number to a short name. A number outside 1 to 12 leaves the name
                // null, which then prints as "null" in the date label.
                String startFormattedMonth = null;
                int month = Integer.parseInt(startMonth);
                if (month == 1) startFormattedMonth = "Jan";
                else if (month == 2) startFormattedMonth = "Feb";
                else if (month == 3) startFormattedMonth = "Mar";
                else if (month == 4) startFormattedMonth = "Apr";
                else if (month == 5) startFormattedMonth = "May";
                else if (month == 6) startFormattedMonth = "Jun";
                else if (month == 7) startFormattedMonth = "Jul";
                else if (month == 8) startFormattedMonth = "Aug";
                else if (month == 9) startFormattedMonth = "Sep";
                else if (month == 10) startFormattedMonth = "Oct";
                else if (month == 11) startFormattedMonth = "Nov";
                else if (month == 12) startFormattedMonth = "Dec";


                // The end date is split and named the same way as the start date.
                String[] endDateFullArray = jsonObjectData.optString("event_end_date").split("-");
                String endYear = endDateFullArray[0];
                String endMonth = endDateFullArray[1];
                String endDate = endDateFullArray[2];

                String endFormattedMonth = null;
                int endMonthNUmber = Integer.parseInt(endMonth);
                if (endMonthNUmber == 1) endFormattedMonth = "Jan";
                else if (endMonthNUmber == 2) endFormattedMonth = "Feb";
                else if (endMonthNUmber == 3) endFormattedMonth = "Mar";
                else if (endMonthNUmber == 4) endFormattedMonth = "Apr";
                else if (endMonthNUmber == 5) endFormattedMonth = "May";
                else if (endMonthNUmber == 6) endFormattedMonth = "Jun";
                else if (endMonthNUmber == 7) endFormattedMonth = "Jul";
                else if (endMonthNUmber == 8) endFormattedMonth = "Aug";
                else if (endMonthNUmber == 9) endFormattedMonth = "Sep";
                else if (endMonthNUmber == 10) endFormattedMonth = "Oct";
                else if (endMonthNUmber == 11) endFormattedMonth = "Nov";
                else if (endMonthNUmber == 12) endFormattedMonth = "Dec";


                String fullStartDateFormattedDate = (startDate + " " + startFormattedMonth + " " + startYear);
                String fullEndDateFormattedDate = (endDate + " " + endFormattedMonth + " " + endYear);

                startDateForCheck = startYear + "-" + month + "-" + startDate;
                endDateForCheck = endYear + "-" + endMonthNUmber + "-" + endDate;

                String formattedStartTime = "";
                // Times arrive in 24-hour HH:mm:ss form and are shown in 12-hour form; in an
                // English locale "14:30:00" becomes "02:30 PM". Any parse failure leaves an empty
                // string in the label.
                try {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                    Date startTime = sdf1.parse(jsonObjectData.optString("event_start_time"));
                    SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
                    formattedStartTime = "" + sdf2.format(startTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String formattedEndTime = "";
                try {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                    Date endTime = sdf1.parse(jsonObjectData.optString("event_end_time"));
                    SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
                    formattedEndTime = "" + sdf2.format(endTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                tvDate.setText(fullStartDateFormattedDate + " to " + fullEndDateFormattedDate);


                // The week-day schedule is optional. Without it listdata stays empty, so all seven
                // week days count as disabled and camp mode collects no dates.
                JSONArray scheduleJsonArray = jsonObjectData.optJSONArray("schedulear");
                listdata = new ArrayList<>();
                if (scheduleJsonArray != null) {
                    for (int i = 0; i < scheduleJsonArray.length(); i++) {
                        listdata.add(scheduleJsonArray.getString(i));
                    }
                }

                disabledDaysInCalenderList = getDisabledDaysInCalender(listdata);


                // The decorator receives both the schedule and the numbers of the unscheduled week
                // days.
                widget.addDecorator(new HighlightWeekendsDecorator(listdata, disabledDaysInCalenderList));

                // Today is preselected so that the first date pass has a selected day to work
                // from. The minimum and maximum below then limit the calendar to the event's start
                // and end.
                LocalDate date = LocalDate.now();
                widget.setSelectedDate(date);

                LocalDate minDate = LocalDate.of(Integer.parseInt(startYear), month, Integer.parseInt(startDate));
                LocalDate maxDate = LocalDate.of(Integer.parseInt(endYear), endMonthNUmber, Integer.parseInt(endDate));
                widget.state().edit()
                        .setMinimumDate(minDate)
                        .setMaximumDate(maxDate)
                        .commit();


                // This first pass runs before any participant is known, so it only fills
                // jsonArrayDates and skips the price part. That is why originalPrice, which is set
                // further down, is not needed yet.
                getTotalBasedOnDates();

                // Every selection change, in any mode, rebuilds the dates and the totals.
                widget.setOnDateChangedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                        getTotalBasedOnDates();
                    }
                });


                // dropin allows several separate days to be picked, and camp allows one day whose
                // scheduled week days are booked. Any other category allows none, and
                // getTotalBasedOnDates then leaves jsonArrayDates empty, so the cart button stops
                // at its date check.
                if (categoryName.equals("dropin")) {
                    widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
                } else if (categoryName.equals("camp")) {
                    widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
                } else {
                    widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);
                }


                tvTime.setText(formattedStartTime + " to " + formattedEndTime);
                tvAge.setText(jsonObjectData.optString("min_age") + " To " + jsonObjectData.optString("max_age"));
                // Only the first price flag equal to "yes" is shown, and its price becomes
                // originalPrice; the order drop_in, campus, semester, is_monthly decides when
                // several are set. If none is "yes", every row is hidden and originalPrice stays
                // null.
                if (jsonObjectData.optString("drop_in").equals("yes")) {
                    linearLayoutDropinPrice.setVisibility(View.VISIBLE);
                    linearLayoutCampPrice.setVisibility(View.GONE);
                    linearLayoutSemesterPrice.setVisibility(View.GONE);
                    linearLayoutMonthlyPrice.setVisibility(View.GONE);
                    originalPrice = jsonObjectData.optString("drop_price");
                } else if (jsonObjectData.optString("campus").equals("yes")) {
                    linearLayoutDropinPrice.setVisibility(View.GONE);
                    linearLayoutCampPrice.setVisibility(View.VISIBLE);
                    linearLayoutSemesterPrice.setVisibility(View.GONE);
                    linearLayoutMonthlyPrice.setVisibility(View.GONE);
                    originalPrice = jsonObjectData.optString("campus_price");
                } else if (jsonObjectData.optString("semester").equals("yes")) {
                    linearLayoutDropinPrice.setVisibility(View.GONE);
                    linearLayoutCampPrice.setVisibility(View.GONE);
                    linearLayoutSemesterPrice.setVisibility(View.VISIBLE);
                    linearLayoutMonthlyPrice.setVisibility(View.GONE);
                    originalPrice = jsonObjectData.optString("semester_price");
                } else if (jsonObjectData.optString("is_monthly").equals("yes")) {
                    linearLayoutDropinPrice.setVisibility(View.GONE);
                    linearLayoutCampPrice.setVisibility(View.GONE);
                    linearLayoutSemesterPrice.setVisibility(View.GONE);
                    linearLayoutMonthlyPrice.setVisibility(View.VISIBLE);
                    originalPrice = jsonObjectData.optString("monthly_price");
                } else {
                    linearLayoutDropinPrice.setVisibility(View.GONE);
                    linearLayoutCampPrice.setVisibility(View.GONE);
                    linearLayoutSemesterPrice.setVisibility(View.GONE);
                    linearLayoutMonthlyPrice.setVisibility(View.GONE);
                }
                // All four price labels are filled, even though at most one row is visible.
                tvDropInPrice.setText(getResources().getString(R.string.doller_symbol) + jsonObjectData.optString("drop_price") + getResources().getString(R.string.day));
                tvCampPrice.setText(getResources().getString(R.string.doller_symbol) + jsonObjectData.optString("campus_price") + getResources().getString(R.string.camp));
                tvSemesterPrice.setText(getResources().getString(R.string.doller_symbol) + jsonObjectData.optString("semester_price") + getResources().getString(R.string.semester));
                tvMonthlyPrice.setText(getResources().getString(R.string.doller_symbol) + jsonObjectData.optString("monthly_price") + getResources().getString(R.string.month_new));


                // An addon is listed only when its label is non-empty. Its title gets the ":- $
                // /day" suffix, and its fee string becomes the price that the recalculations
                // multiply by days and persons.
                arrayListAddons = new ArrayList<>();

                if (!jsonObjectData.optString("early_drop_label").equals("")) {
                    arrayListAddons.add(new AddonsCheckbox(jsonObjectData.optString("early_drop_label") + ":- $ /day", jsonObjectData.optString("early_drop_fee")));
                }

                if (!jsonObjectData.optString("late_pick_label").equals("")) {
                    arrayListAddons.add(new AddonsCheckbox(jsonObjectData.optString("late_pick_label") + ":- $ /day", jsonObjectData.optString("late_pick_fee")));
                }

                if (!jsonObjectData.optString("additional_fee_for").equals("")) {
                    arrayListAddons.add(new AddonsCheckbox(jsonObjectData.optString("additional_fee_for") + ":- $ /day", jsonObjectData.optString("additional_fee_charge")));
                }


                // The adapter is given this activity as its AddonsListClickListener.
                AddonsCheckboxAdapter addonsCheckboxAdapter = new AddonsCheckboxAdapter(this, arrayListAddons, this);
                recyclerViewAddons.setAdapter(addonsCheckboxAdapter);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        tvTitle.setText(getResources().getString(R.string.booking_option));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.overridePendingTransitionExit(BookEvent_Activity.this);
                finish();
            }
        });

        // Participants are shown in a two-column grid with 2 dp spacing, converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewProviders.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
        recyclerViewProviders.setLayoutManager(layoutManager);
        recyclerViewProviders.setItemAnimator(new DefaultItemAnimator());


        tvAddChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookEvent_Activity.this, AddChild_Activity.class);
                // Gson serialises null as the JSON text "null", and that text is sent as the
                // "message" extra.
                intent.putExtra("message", "" + new Gson().toJson(null));
                startActivity(intent);
            }
        });


        /*********************************Add to cart event api call**********************************/
        btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty date list is rejected too. jsonArrayDates becomes non-null on the first
                // getTotalBasedOnDates call in onCreate.
                if (jsonArrayDates == null || jsonArrayDates.length() == 0) {
                    Toast.makeText(mContext, "Please select date", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Null until the first onParticipantClick, and empty once every participant is
                // unchecked again.
                if (jsonArrayParticipant == null || jsonArrayParticipant.length() == 0) {
                    Toast.makeText(mContext, "Please select atleast one participant", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An unticked addon keeps its slot but sends an empty title and price.
                String[] addonTitles = {"", "", ""}, addonPrices = {"", "", ""};
                for (int i = 0; i < arrayListAddons.size(); i++) {
                    if (arrayListAddons.get(i).isChecked()) {
                        addonTitles[i] = arrayListAddons.get(i).getTitle();
                        addonPrices[i] = arrayListAddons.get(i).getPrice();
                    }
                }

                // The branch depends on how many addons the event offers, not on how many are
                // ticked. The list never holds more than three, so one branch runs whenever the
                // list exists.
                if (arrayListAddons.size() == 0) {
                    // Amounts are taken from the displayed labels. That includes the "$ " prefix
                    // of the total price, any grouping separator DecimalFormat added, and the " %"
                    // suffix of the processing fee. Addons fill slots 1 to 3 in list order; unused
                    // and unticked slots and every quantity are sent as "".
                    addCartApi(eventId, SharedPreference.getInstance(BookEvent_Activity.this).getUser().getData().getId(), "" + String.valueOf(jsonArrayDates), tvTotalAttendee.getText().toString().trim(), "" + String.valueOf(jsonArrayParticipant), categoryName, tvTotalDiscount.getText().toString().trim(), tvTotalPrice.getText().toString().trim(), originalPrice, tvSubTotal.getText().toString().trim(),
                            "", "", "", "", "", "",
                            "", "", "", tvServiceFee.getText().toString().trim(), tvProcessingFee.getText().toString().trim());

                } else if (arrayListAddons.size() == 1) {
                    // The user id comes from the user stored in SharedPreference, the same source
                    // the child list call uses.
                    addCartApi(eventId, SharedPreference.getInstance(BookEvent_Activity.this).getUser().getData().getId(), "" + String.valueOf(jsonArrayDates), tvTotalAttendee.getText().toString().trim(), "" + String.valueOf(jsonArrayParticipant), categoryName, tvTotalDiscount.getText().toString().trim(), tvTotalPrice.getText().toString().trim(), originalPrice, tvSubTotal.getText().toString().trim(),
                            addonTitles[0], addonPrices[0], "", "", "", "", "",
                            "", "", tvServiceFee.getText().toString().trim(), tvProcessingFee.getText().toString().trim());
                } else if (arrayListAddons.size() == 2) {
                    addCartApi(eventId, SharedPreference.getInstance(BookEvent_Activity.this).getUser().getData().getId(), "" + String.valueOf(jsonArrayDates), tvTotalAttendee.getText().toString().trim(), "" + String.valueOf(jsonArrayParticipant), categoryName, tvTotalDiscount.getText().toString().trim(), tvTotalPrice.getText().toString().trim(), originalPrice, tvSubTotal.getText().toString().trim(),
                            addonTitles[0], addonPrices[0], "", addonTitles[1], addonPrices[1], "",
                            "", "", "", tvServiceFee.getText().toString().trim(), tvProcessingFee.getText().toString().trim());
                } else if (arrayListAddons.size() == 3) {
                    addCartApi(eventId, SharedPreference.getInstance(BookEvent_Activity.this).getUser().getData().getId(), "" + String.valueOf(jsonArrayDates), tvTotalAttendee.getText().toString().trim(), "" + String.valueOf(jsonArrayParticipant), categoryName, tvTotalDiscount.getText().toString().trim(), tvTotalPrice.getText().toString().trim(), originalPrice, tvSubTotal.getText().toString().trim(),
                            addonTitles[0], addonPrices[0], "", addonTitles[1], addonPrices[1], "",
                            addonTitles[2], addonPrices[2], "", tvServiceFee.getText().toString().trim(), tvProcessingFee.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Rebuilds jsonArrayDates from the calendar. When participants are already ticked, it also
     * recomputes the base price, addon charges, discount and subtotal into the labels. It is
     * called once from onCreate and then on every calendar change.
     */
    public void getTotalBasedOnDates() {

        // A new array is created on every call, so dates from an earlier selection never carry
        // over.
        jsonArrayDates = new JSONArray();
        if (categoryName.equalsIgnoreCase("dropin")) {
            // In dropin mode each selected day is added as yyyy-MM-dd text, in the order the
            // calendar returns them.
            List<CalendarDay> list = widget.getSelectedDates();
            if (!list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Log.d(TAG, ":- " + list.get(i).getDate().toString());
                    jsonArrayDates.put(list.get(i).getDate().toString());
                }
            }

        } else if (categoryName.equalsIgnoreCase("camp")) {
            // Camp mode books the scheduled days of the week that contains the selected day.
            // with(DayOfWeek) moves within the same Monday-to-Sunday week.
            CalendarDay selectedDay = widget.getSelectedDate();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");


            // The event bounds are parsed into Date values so that each candidate day can be
            // compared with them.
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = formatter.parse(startDateForCheck);
                date2 = formatter.parse(endDateForCheck);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // collect the scheduled week days of the selected week that fall inside the event range
            for (int i = 0; i < listdata.size(); i++) {

                // For example, take a schedule of Mon and Fri, a Wednesday selected, and an event
                // that starts on that week's Tuesday. Monday falls before the start and is
                // skipped, while Friday is added. A day listed twice in the schedule is added
                // twice.
                if (listdata.get(i).equalsIgnoreCase("Mon")) {
                    String weekDays = selectedDay.getDate().with(DayOfWeek.MONDAY).toString();
                    try {
                        Date date = formatter.parse(weekDays);
                        // The empty branch is the skip. Only days on or between the start and the
                        // end are kept, so both ends are inclusive.
                        if ((date.before(date1)) || (date.after(date2))) {
                        } else {
                            jsonArrayDates.put(weekDays);
                            Log.d(TAG, "WeekDaysOfSelectedDate:- " + selectedDay.getDate().with(DayOfWeek.MONDAY));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                if (listdata.get(i).equalsIgnoreCase("Tue")) {
                    String weekDays = selectedDay.getDate().with(DayOfWeek.TUESDAY).toString();
                    try {
                        Date date = formatter.parse(weekDays);
                        if ((date.before(date1)) || (date.after(date2))) {
                        } else {
                            jsonArrayDates.put(weekDays);
                            Log.d(TAG, "WeekDaysOfSelectedDate:- " + selectedDay.getDate().with(DayOfWeek.TUESDAY));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                if (listdata.get(i).equalsIgnoreCase("Wed")) {
                    String weekDays = selectedDay.getDate().with(DayOfWeek.WEDNESDAY).toString();
                    try {
                        Date date = formatter.parse(weekDays);
                        if ((date.before(date1)) || (date.after(date2))) {
                        } else {
                            jsonArrayDates.put(weekDays);
                            Log.d(TAG, "WeekDaysOfSelectedDate:- " + selectedDay.getDate().with(DayOfWeek.WEDNESDAY));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                if (listdata.get(i).equalsIgnoreCase("Thu")) {
                    String weekDays = selectedDay.getDate().with(DayOfWeek.THURSDAY).toString();
                    try {
                        Date date = formatter.parse(weekDays);
                        if ((date.before(date1)) || (date.after(date2))) {
                        } else {
                            jsonArrayDates.put(weekDays);
                            Log.d(TAG, "WeekDaysOfSelectedDate:- " + selectedDay.getDate().with(DayOfWeek.THURSDAY));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                if (listdata.get(i).equalsIgnoreCase("Fri")) {
                    String weekDays = selectedDay.getDate().with(DayOfWeek.FRIDAY).toString();
                    try {
                        Date date = formatter.parse(weekDays);
                        if ((date.before(date1)) || (date.after(date2))) {
                        } else {
                            jsonArrayDates.put(weekDays);
                            Log.d(TAG, "WeekDaysOfSelectedDate:- " + selectedDay.getDate().with(DayOfWeek.FRIDAY));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (listdata.get(i).equalsIgnoreCase("Sat")) {
                    String weekDays = selectedDay.getDate().with(DayOfWeek.SATURDAY).toString();
                    try {
                        Date date = formatter.parse(weekDays);
                        if ((date.before(date1)) || (date.after(date2))) {
                        } else {
                            jsonArrayDates.put(weekDays);
                            Log.d(TAG, "WeekDaysOfSelectedDate:- " + selectedDay.getDate().with(DayOfWeek.SATURDAY));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Sunday ends the ISO week, so it lands six days after that week's Monday rather
                // than before it.
                if (listdata.get(i).equalsIgnoreCase("Sun")) {
                    String weekDays = selectedDay.getDate().with(DayOfWeek.SUNDAY).toString();
                    try {
                        Date date = formatter.parse(weekDays);
                        if ((date.before(date1)) || (date.after(date2))) {
                        } else {
                            jsonArrayDates.put(weekDays);
                            Log.d(TAG, "WeekDaysOfSelectedDate:- " + selectedDay.getDate().with(DayOfWeek.SUNDAY));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        // Number of booked days, the multiplier for both the base price and the addon charges.
        int totalSelectedDays = jsonArrayDates.length();


        // In an English locale the default pattern groups thousands and keeps up to three fraction
        // digits. With the separator hidden for whole numbers, 120.0 prints as "120" and 4.5 as
        // "4.5".
        DecimalFormat df = new DecimalFormat();
        df.setDecimalSeparatorAlwaysShown(false);

        // Prices are computed only once at least one participant is ticked; otherwise the labels
        // keep their last values.
        if ((jsonArrayParticipant != null) && (jsonArrayParticipant.length() != 0)) {
            int totalPersons = jsonArrayParticipant.length();
            // The base price uses the event's own price (originalPrice, the shown price row) as
            // days × price × persons. For example, 3 × 20 × 2 = 120.
            totalPrice = (totalSelectedDays * Double.parseDouble(originalPrice)) * totalPersons;
            tvTotalPrice.setText("$ " + df.format(totalPrice));


            // Addon charges are added only after onAddonsClick has recorded at least one ticked
            // title. Each ticked addon costs price × days × persons.
            Double addonsPrice = 0.0;
            if ((jsonArrayAddon != null) && (jsonArrayParticipant != null)) {
                if ((jsonArrayParticipant.length() != 0) && (jsonArrayAddon.length() != 0)) {
                    for (int i = 0; i < arrayListAddons.size(); i++) {
                        if (arrayListAddons.get(i).isChecked()) addonsPrice = addonsPrice + ((Double.parseDouble(arrayListAddons.get(i).getPrice())) * (jsonArrayDates.length()) * (jsonArrayParticipant.length()));
                    }
                    tvAddonsPrice.setText(String.valueOf(df.format(addonsPrice)));
                    priceWithAddons = totalPrice + addonsPrice;
                }
            }


            // Above five participants only fix_discount applies. For one to five, the matching
            // childN rate applies, or else the next lower rate that is set. For example, 4
            // participants with child4 empty and child3 "15" on a base of 200 give 30. The rate
            // applies to the base price only, not to the addons.
            if (jsonArrayParticipant.length() > 5) {
                if (!fix_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(fix_discount)) / 100;
                    // The discount label uses String.valueOf, so it reads like "30.0";
                    // onAddonsClick later parses this text back.
                    tvTotalDiscount.setText(String.valueOf(discountPrice));
                }
            } else if (jsonArrayParticipant.length() == 1) {
                if (!child1_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));
                }
            } else if (jsonArrayParticipant.length() == 2) {
                if (!child2_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child2_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));
                } else if (!child1_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                }
            } else if (jsonArrayParticipant.length() == 3) {
                if (!child3_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child3_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                } else if (!child2_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child2_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                } else if (!child1_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                }
            } else if (jsonArrayParticipant.length() == 4) {
                if (!child4_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child4_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                } else if (!child3_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child3_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                } else if (!child2_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child2_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));


                } else if (!child1_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));


                }
            } else if (jsonArrayParticipant.length() == 5) {
                if (!child5_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child5_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                } else if (!child4_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child4_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                } else if (!child3_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child3_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                } else if (!child2_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child2_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));

                } else if (!child1_discount.equalsIgnoreCase("")) {
                    discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                    tvTotalDiscount.setText(String.valueOf(discountPrice));


                }
            }

            // As in the other two paths: total 120 plus addons 30, minus discount 12, gives 138. A
            // processing fee of 3 % adds 4.14, and the service fee of 5 is added after that, so
            // the subtotal is 147.14.
            priceWithoutProcessingFee = (totalPrice + addonsPrice) - discountPrice;

            processingFeeInDollar = ((priceWithoutProcessingFee) * Double.parseDouble(processingFee)) / 100;

            // The subtotal label also uses String.valueOf, unlike the DecimalFormat used for the
            // base and addon totals.
            subTotalPrice = priceWithoutProcessingFee + processingFeeInDollar + Double.parseDouble(serviceFee);
            tvSubTotal.setText(String.valueOf(subTotalPrice));

        }

    }


    /**
     * Returns the ISO numbers of the week days missing from the schedule. For a schedule of Mon,
     * Wed, Fri, the list keeps Sun, Tue, Thu, Sat and the result is [2, 4, 6, 7]. Names must match
     * the three-letter forms exactly, because contains compares case-sensitively.
     */
    private ArrayList<Integer> getDisabledDaysInCalender(ArrayList<String> listdata) {
        ArrayList<String> list = new ArrayList<>();
        list.add("Sun");
        list.add("Mon");
        list.add("Tue");
        list.add("Wed");
        list.add("Thu");
        list.add("Fri");
        list.add("Sat");


        // keep only the week days that are not scheduled
        for (int i = 0; i < list.size(); i++) {
            if (listdata.contains(list.get(i))) {
                // Stepping i back after a removal re-checks the element that moved into position
                // i, so adjacent scheduled days are both removed.
                list.remove(i);
                i--;
            }
        }


        ArrayList<Integer> disabledDaysWeek = new ArrayList<>();

        // The result is always ordered Monday first, whatever order the schedule uses.
        if (list.contains("Mon")) {
            disabledDaysWeek.add(1);
        }

        if (list.contains("Tue")) {
            disabledDaysWeek.add(2);
        }

        if (list.contains("Wed")) {
            disabledDaysWeek.add(3);
        }

        if (list.contains("Thu")) {
            disabledDaysWeek.add(4);
        }

        if (list.contains("Fri")) {
            disabledDaysWeek.add(5);
        }

        if (list.contains("Sat")) {
            disabledDaysWeek.add(6);
        }

        if (list.contains("Sun")) {
            disabledDaysWeek.add(7);
        }

        return disabledDaysWeek;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start, also the return from AddChild_Activity, reloads the participants.
        childListApiCall();
    }

    /**
     * Scales by the display density and rounds; for example, 2 dp at density 2.0 gives 4 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /************************************Child List api call***********************************/
    private void childListApiCall() {

        showLoader();
        mAPIService.childListApiCall(SharedPreference.getInstance(this).getUser().getData().getId()).enqueue(new Callback<ChildListResponse>() {
            @Override
            public void onResponse(Call<ChildListResponse> call, Response<ChildListResponse> response) {
                // The loader is hidden first in each branch of both callbacks.
                hideLoader();
                if (response.isSuccessful()) {

                    ChildListResponse jsonObject = response.body();

                    // A 2xx reply still carries its own status flag. The grid stays visible in
                    // both cases, but only a true status replaces participantList.
                    if (jsonObject.status) {
                        recyclerViewProviders.setVisibility(View.VISIBLE);
                        participantList = jsonObject.getData();
                        setChildList(jsonObject);
                    } else if (!jsonObject.status) {
                        recyclerViewProviders.setVisibility(View.VISIBLE);
                        Toast.makeText(BookEvent_Activity.this, "" + jsonObject.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // Error bodies are read as JSON with a "message" field. If the body cannot
                        // be read or parsed, the exception is only printed.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        recyclerViewProviders.setVisibility(View.GONE);
                        Toast.makeText(BookEvent_Activity.this, "" + jObjError.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChildListResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }


    /**
     * Builds a new adapter over participantList, with this activity as its
     * ParticipantListClickListener.
     */
    private void setChildList(ChildListResponse jsonObject) {


        ChildCheckboxAdapter childListAdapter = new ChildCheckboxAdapter(this, participantList, this);
        recyclerViewProviders.setAdapter(childListAdapter);
        // A reload shows every box unticked, so earlier picks are dropped as an untick would.
        if (jsonArrayParticipant != null) onParticipantClick();


    }

    @Override
    public void onParticipantClick() {

        // Resetting the discount first means that a count with no matching rate, including zero
        // participants, ends with a discount of 0 rather than the previous amount.
        discountPrice = 0.0;
        tvTotalDiscount.setText(String.valueOf(discountPrice));

        jsonArrayParticipant = new JSONArray();
        // With an empty participant list only the empty array is stored, and the attendee label
        // keeps its old value.
        if (participantList.size() != 0) {
            for (int j = 0; j < participantList.size(); j++) {

                if (participantList.get(j).isChecked()) {

                    jsonArrayParticipant.put(participantList.get(j).getId());
                }

            }
            // Unticking everyone gives 0 persons, so the base price below becomes 0 while the
            // chosen dates remain.
            int totalPersons = jsonArrayParticipant.length();
            tvTotalAttendee.setText(String.valueOf(totalPersons));
            ///Add price with addons
            if ((jsonArrayDates != null) && (jsonArrayDates.length() != 0)) {
                int totalSelectedDays = jsonArrayDates.length();
                DecimalFormat df = new DecimalFormat();
                df.setDecimalSeparatorAlwaysShown(false);

                // Same formula as in getTotalBasedOnDates; for example, 2 days × 30 × 3 persons =
                // 180.
                totalPrice = (totalSelectedDays * Double.parseDouble(originalPrice) * totalPersons);
                tvTotalPrice.setText("$ " + df.format(totalPrice));

                Double addonsPrice = 0.0;
                if ((jsonArrayDates != null) && (jsonArrayAddon != null)) {
                    if ((jsonArrayDates.length() != 0) && (jsonArrayAddon.length() != 0)) {
                        for (int i = 0; i < arrayListAddons.size(); i++) {
                            if (arrayListAddons.get(i).isChecked()) addonsPrice = addonsPrice + ((Double.parseDouble(arrayListAddons.get(i).getPrice()) * jsonArrayDates.length() * jsonArrayParticipant.length()));
                        }
                        tvAddonsPrice.setText(String.valueOf(df.format(addonsPrice)));
                        priceWithAddons = totalPrice + addonsPrice;

                    }
                }

                ///Add prices according child discount
                if (jsonArrayParticipant.length() > 5) {
                    if (!fix_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(fix_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));
                    }
                } else if (jsonArrayParticipant.length() == 1) {
                    if (!child1_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));
                    }
                } else if (jsonArrayParticipant.length() == 2) {
                    if (!child2_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child2_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));
                    } else if (!child1_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    }
                } else if (jsonArrayParticipant.length() == 3) {
                    if (!child3_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child3_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    } else if (!child2_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child2_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    } else if (!child1_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    }
                } else if (jsonArrayParticipant.length() == 4) {
                    if (!child4_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child4_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    } else if (!child3_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child3_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    } else if (!child2_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child2_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));


                    } else if (!child1_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));


                    }
                } else if (jsonArrayParticipant.length() == 5) {
                    if (!child5_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child5_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    } else if (!child4_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child4_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    } else if (!child3_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child3_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    } else if (!child2_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child2_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));

                    } else if (!child1_discount.equalsIgnoreCase("")) {
                        discountPrice = (totalPrice * Double.parseDouble(child1_discount)) / 100;
                        tvTotalDiscount.setText(String.valueOf(discountPrice));


                    }
                }

                // The discount comes off first, then the percentage fee is charged on what is
                // left, and then the flat service fee is added. For example, 180 − 18 = 162, 2 %
                // adds 3.24, and a service fee of 4 gives 169.24.
                priceWithoutProcessingFee = (totalPrice + addonsPrice) - discountPrice;

                processingFeeInDollar = ((priceWithoutProcessingFee) * Double.parseDouble(processingFee)) / 100;
                subTotalPrice = priceWithoutProcessingFee + processingFeeInDollar + Double.parseDouble(serviceFee);
                tvSubTotal.setText(String.valueOf(subTotalPrice));

            }

        }
    }


    @Override
    public void onAddonsClick() {
        jsonArrayAddon = new JSONArray();
        Double addonsPrice = 0.0;
        for (int i = 0; i < arrayListAddons.size(); i++) {

            if (arrayListAddons.get(i).isChecked()) {
                jsonArrayAddon.put(arrayListAddons.get(i).getTitle());
                if ((jsonArrayParticipant != null) && (jsonArrayDates != null)) {
                    if (jsonArrayParticipant.length() != 0 && (jsonArrayDates.length() != 0)) {
                        // For example, an addon of 4 per day over 2 days for 3 participants adds
                        // 24.
                        addonsPrice = addonsPrice + (Double.parseDouble(arrayListAddons.get(i).getPrice()) * jsonArrayDates.length() * jsonArrayParticipant.length());

                    }
                }
            }
        }

        int totalAddons = jsonArrayAddon.length();


        DecimalFormat df = new DecimalFormat();
        df.setDecimalSeparatorAlwaysShown(false);
        // Shown with the same DecimalFormat settings, so 24.0 prints as "24".
        tvAddonsPrice.setText(String.valueOf(df.format(addonsPrice)));

        priceWithAddons = (totalPrice) + addonsPrice;


        // Reads the discount from its label rather than from discountPrice, so the label must hold
        // a plain number whenever an addon is toggled.
        priceWithoutProcessingFee = priceWithAddons - Double.parseDouble(tvTotalDiscount.getText().toString().trim());

        processingFeeInDollar = ((priceWithoutProcessingFee) * Double.parseDouble(processingFee)) / 100;
        subTotalPrice = priceWithoutProcessingFee + processingFeeInDollar + Double.parseDouble(serviceFee);
        tvSubTotal.setText(String.valueOf(subTotalPrice));
    }


    /***************************************ad to cart api****************************************/

    private void addCartApi(String eventId, String uId, String eventDates, String eventTotalPersons, String eventParticipants, String category, String totalDiscount, String totalPrice,
                            String originalTotColumn, String finalPrice, String chooseAddon1, String chooseAddon1Price, String chooseAddon1Quantity, String chooseAddon2,
                            String chooseAddon2Price, String chooseAddon2Quantity, String chooseAddon3, String chooseAddon3Price, String chooseAddon3Quantity, String serviceFee, String processingFee) {

        // Shows the loader and posts the booking asynchronously. On a true status it shows the
        // server message and opens MyCart_Activity, and this screen is not finished. On a false
        // status or an HTTP error it only shows the message, and on a network failure it shows the
        // throwable's message.
        showLoader();
        mAPIService.addCartApi(eventId, uId, eventDates, eventTotalPersons, eventParticipants, category, totalDiscount, totalPrice,
                originalTotColumn, finalPrice, chooseAddon1, chooseAddon1Price, chooseAddon2, chooseAddon2Price, chooseAddon3, chooseAddon3Price, serviceFee, processingFee)
                .enqueue(new Callback<AddCartResponse>() {
                    @Override
                    public void onResponse(Call<AddCartResponse> call, Response<AddCartResponse> response) {

                        hideLoader();

                        if (response.isSuccessful()) {
                            AddCartResponse jsonObject = response.body();
                            // The HTTP call can succeed while the server still reports a false
                            // status; only a true status moves on to the cart.
                            if (jsonObject.status) {
                                Toast.makeText(mContext, "" + jsonObject.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(BookEvent_Activity.this, MyCart_Activity.class);
                                startActivity(intent);
                            } else if (!jsonObject.status) {
                                Toast.makeText(BookEvent_Activity.this, "" + jsonObject.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(BookEvent_Activity.this, "" + jObjError.optString("message"), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<AddCartResponse> call, Throwable t) {
                        hideLoader();
                        Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
