/*
 * Shows one event's details from a JSON string passed in the launching Intent and lets the user go
 * on to book it. onCreate binds the views, asks for the map asynchronously, parses the "message"
 * extra, and fills text, images and price rows from it. It also geocodes the event address into
 * the address field, which onCreate and onMapReady share. Whichever of the two runs with both map
 * and address present places the marker through setLatLngOnMap. The book button forwards the same
 * JSON and category name to BookEvent_Activity.
 */
package com.talvilio.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map-ready callback; its view fields are filled by ButterKnife through
 * EventDetail_Activity_ViewBinding, not by findViewById.
 */
public class EventDetail_Activity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnEventDetail)
    Button btnEventDetail;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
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
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.tvNeighbourAddress)
    TextView tvNeighbourAddress;
    @BindView(R.id.tvDropInPrice)
    TextView tvDropInPrice;
    @BindView(R.id.tvCampPrice)
    TextView tvCampPrice;
    @BindView(R.id.tvSemesterPrice)
    TextView tvSemesterPrice;
    @BindView(R.id.tvMonthlyPrice)
    TextView tvMonthlyPrice;
    @BindView(R.id.linearLayoutDropinPrice)
    LinearLayout linearLayoutDropinPrice;
    @BindView(R.id.linearLayoutCampPrice)
    LinearLayout linearLayoutCampPrice;
    @BindView(R.id.linearLayoutSemesterPrice)
    LinearLayout linearLayoutSemesterPrice;
    @BindView(R.id.linearLayoutMonthlyPrice)
    LinearLayout linearLayoutMonthlyPrice;
    @BindView(R.id.linearLayoutDuration)
    LinearLayout linearLayoutDuration;
    @BindView(R.id.linearLayoutEventFor)
    LinearLayout linearLayoutEventFor;
    @BindView(R.id.linearLayoutSchaduleFor)
    LinearLayout linearLayoutSchaduleFor;
    @BindView(R.id.linearLayoutTotalDays)
    LinearLayout linearLayoutTotalDays;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvEventFor)
    TextView tvEventFor;
    @BindView(R.id.tvSchaduleFor)
    TextView tvSchaduleFor;
    @BindView(R.id.tvTotalDays)
    TextView tvTotalDays;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    Context mContext;
    /**
     * Parsed event data, reused by the book button; it stays null if the message extra fails to
     * parse.
     */
    JSONObject jsonObjectData;
    /**
     * Holds the event's "id" as text; optString gives "" when the key is absent, so this is empty
     * rather than null after a successful parse.
     */
    String childId = null;
    /**
     * Category name from the launching Intent, passed on unchanged to the booking screen.
     */
    String categoryName = null;
    /**
     * The map and the geocoded address are set at different times by onCreate and onMapReady, and
     * a marker needs both.
     */
    private GoogleMap googleMap;
    private Address address;
    private String TAG = EventDetail_Activity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        ButterKnife.bind(this);
        // The action bar is hidden; the layout's own tvTitle and ivBack act as the header.
        getSupportActionBar().hide();
        // The light-status-bar flag needs API 23, and asks for dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mContext = this;

        /*Mapview start*/
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync returns at once and calls onMapReady later, so googleMap is usually still
        // null when the address below is geocoded.
        mapFragment.getMapAsync(this);
        /*Mapview end*/

        if (getIntent() != null) {
            String message = getIntent().getStringExtra("message");
            categoryName = getIntent().getStringExtra("categoryName");

            try {
                // Text that isn't valid JSON throws JSONException and skips every step below; the
                // views then keep their layout values and jsonObjectData stays null.
                jsonObjectData = new JSONObject(message);
                childId = jsonObjectData.optString("id") + "";

                Glide.with(this).load(jsonObjectData.optString("event_img")).into(ivBackground);
                tvEventTitle.setText(jsonObjectData.optString("event_name"));
                tvCategory.setText(jsonObjectData.optString("sub_category"));
                String startttime = "";
                try {
                    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
                    SimpleDateFormat time1 = new SimpleDateFormat("hh:mm a");
                    // Converts 24-hour text to 12-hour with an AM/PM marker, e.g. "14:30:00"
                    // becomes "02:30 PM", using the default locale; on any failure startttime
                    // stays "".
                    startttime = time1.format(time.parse(jsonObjectData.optString("event_start_time"))) + "";

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String endtime = "";
                try {
                    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
                    SimpleDateFormat time1 = new SimpleDateFormat("hh:mm a");
                    // A missing or malformed end time likewise leaves endtime empty, so tvTime can
                    // read with one side blank around " to ".
                    endtime = time1.format(time.parse(jsonObjectData.optString("event_end_time"))) + "";

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dates arrive as yyyy-MM-dd and are shown day first as dd-MM-yyyy; a missing or
                // malformed date is shown as "", as the times are.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat simpledateformat2 = new SimpleDateFormat("dd-MM-yyyy");

                String startDate = jsonObjectData.optString("event_start_date");
                String endDate = jsonObjectData.optString("event_end_date");
                Date strdate = null,endate = null;
                try {
                    strdate = simpledateformat.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    endate = simpledateformat.parse(endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                tvDate.setText((strdate == null ? "" : simpledateformat2.format(strdate))+" to "+(endate == null ? "" : simpledateformat2.format(endate)));
                tvTime.setText(startttime+" to "+endtime);
                // Joins the two raw values with " To ", e.g. min_age 5 and max_age 12 show "5 To
                // 12".
                tvAge.setText(jsonObjectData.optString("min_age") + " To " + jsonObjectData.optString("max_age"));
                String address = jsonObjectData.optString("event_address");
                // If this yields null, setLatLngOnMap draws nothing, either now or from
                // onMapReady.
                this.address = AppUtils.getLocationFromAddress(address, mContext);

                // Usually false here because the map callback has not run yet; onMapReady then
                // places the marker from this.address.
                if (googleMap != null){
                    setLatLngOnMap(this.address);
                }

                tvAddress.setText(address);
                tvNeighbourAddress.setText(jsonObjectData.optString("neighbourhood"));
                tvCityName.setText(jsonObjectData.optString("event_city"));

                // Only one price row is shown. It is picked by the first flag equal to "yes",
                // checked in the order drop_in, campus, semester, is_monthly. For example, campus
                // and semester both "yes" show only the camp row. The match is case-sensitive, so
                // "Yes" does not count, and with no flag set all four rows are hidden.
                if (jsonObjectData.optString("drop_in").equals("yes")) {
                    linearLayoutDropinPrice.setVisibility(View.VISIBLE);
                    linearLayoutCampPrice.setVisibility(View.GONE);
                    linearLayoutSemesterPrice.setVisibility(View.GONE);
                    linearLayoutMonthlyPrice.setVisibility(View.GONE);

                }else if (jsonObjectData.optString("campus").equals("yes")){
                    linearLayoutDropinPrice.setVisibility(View.GONE);
                    linearLayoutCampPrice.setVisibility(View.VISIBLE);
                    linearLayoutSemesterPrice.setVisibility(View.GONE);
                    linearLayoutMonthlyPrice.setVisibility(View.GONE);

                }else if (jsonObjectData.optString("semester").equals("yes")){

                    linearLayoutDropinPrice.setVisibility(View.GONE);
                    linearLayoutCampPrice.setVisibility(View.GONE);
                    linearLayoutSemesterPrice.setVisibility(View.VISIBLE);
                    linearLayoutMonthlyPrice.setVisibility(View.GONE);

                }else if (jsonObjectData.optString("is_monthly").equals("yes")){

                    linearLayoutDropinPrice.setVisibility(View.GONE);
                    linearLayoutCampPrice.setVisibility(View.GONE);
                    linearLayoutSemesterPrice.setVisibility(View.GONE);
                    linearLayoutMonthlyPrice.setVisibility(View.VISIBLE);

                }else{

                    linearLayoutDropinPrice.setVisibility(View.GONE);
                    linearLayoutCampPrice.setVisibility(View.GONE);
                    linearLayoutSemesterPrice.setVisibility(View.GONE);
                    linearLayoutMonthlyPrice.setVisibility(View.GONE);

                }

                // All four price texts are filled whichever row is visible: currency symbol
                // string, raw price, then a period suffix string; a missing price leaves just
                // symbol and suffix.
                tvDropInPrice.setText(mContext.getResources().getString(R.string.doller_symbol)+jsonObjectData.optString("drop_price")+mContext.getResources().getString(R.string.day));
                tvCampPrice.setText(mContext.getResources().getString(R.string.doller_symbol)+jsonObjectData.optString("campus_price")+mContext.getResources().getString(R.string.camp));
                tvSemesterPrice.setText(mContext.getResources().getString(R.string.doller_symbol)+jsonObjectData.optString("semester_price")+mContext.getResources().getString(R.string.semester));
                tvMonthlyPrice.setText(mContext.getResources().getString(R.string.doller_symbol)+jsonObjectData.optString("monthly_price")+mContext.getResources().getString(R.string.month_new));

                String banner = jsonObjectData.optString("banner");

                // The progress bar over the banner is hidden only when this first load succeeds.
                Picasso.with(getApplicationContext()).load(banner).into(ivBanner, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // On failure the banner is requested once more with no callback, so the
                        // progress bar stays visible even if this retry succeeds.
                        Picasso.with(getApplicationContext()).load(banner).into(ivBanner);

                    }
                });

                tvDuration.setText(jsonObjectData.optString("duration"));
                tvEventFor.setText(jsonObjectData.optString("event_for"));
                tvSchaduleFor.setText(jsonObjectData.optString("schedule"));
                // " Days" is appended to the raw count, so a missing event_days shows " Days"
                // alone.
                tvTotalDays.setText(jsonObjectData.optString("event_days")+" Days");
                tvDescription.setText(jsonObjectData.optString("description"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The title and both click listeners are set even when no event data arrived.
        tvTitle.setText(getResources().getString(R.string.event_detail));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the exit transition from AppUtils, then finishes to return to the previous
                // screen.
                AppUtils.overridePendingTransitionExit(EventDetail_Activity.this);
                finish();
            }
        });

        btnEventDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EventDetail_Activity.this, BookEvent_Activity.class);
                // Sends the event as JSON text; if parsing failed, string concatenation turns the
                // null field into the text "null".
                intent.putExtra("message", jsonObjectData + "");
                intent.putExtra("categoryName", categoryName);
                // Logs the category name at error level under the tag "First".
                Log.e("First", categoryName);
                startActivity(intent);
            }
        });
    }

    /**
     * Drops a default marker at the geocoded position and animates the camera there at zoom 16; it
     * does nothing for a null address. It dereferences googleMap, so callers invoke it only once
     * the map is set.
     */
    private void setLatLngOnMap(Address address) {
        if (address != null){
            LatLng userLatlng = new LatLng(address.getLatitude(), address.getLongitude());
            Log.d(TAG, "latitude:- "+address.getLatitude()+" longitude:- "+address.getLongitude());
            googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .position(userLatlng));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatlng, 16));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the marker call because setLatLngOnMap reads this field; with a
        // null address the map stays without a marker.
        this.googleMap = googleMap;
        setLatLngOnMap(this.address);
    }
}
