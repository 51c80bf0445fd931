/*
 * Collects search filter choices from a screen of collapsible sections and returns them to the
 * calling activity as string extras on a result Intent. onCreate binds the views, sets up three
 * single-column lists and starts three asynchronous requests. Each successful response installs a
 * checkbox adapter whose check and uncheck callbacks keep the selection lists held in fields up to
 * date. Two place-autocomplete fragments record coordinates and a reverse-geocoded address line,
 * while a seek bar and two time pickers fill further fields. The filter button reads all of this
 * state as it stands at that moment, sets RESULT_OK and finishes; the back icon finishes without
 * setting a result.
 */
package com.talvilio.activities;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.GridSpacingItemDecoration;
import com.talvilio.adapters.AgeCheckboxAdapter;
import com.talvilio.adapters.CategoryCheckboxAdapter;
import com.talvilio.adapters.ProviderCheckboxAdapter;
import com.talvilio.response.AgeResponse;
import com.talvilio.response.ProviderListResponse;
import com.talvilio.response.SelectHostCategoryResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each of the six sections pairs a boolean flag with a plus icon, a minus icon and a body view.
 * The flag is the only record of whether the body is open, and the header click handlers read and
 * flip it.
 */
public class Filter_Activity extends AppCompatActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.relativeLayoutCategory)
    RelativeLayout relativeLayoutCategory;
    @BindView(R.id.relativeLayoutProvider)
    RelativeLayout relativeLayoutProvider;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView recyclerViewCategory;
    @BindView(R.id.recyclerViewAge)
    RecyclerView recyclerViewAge;
    @BindView(R.id.recyclerViewProviders)
    RecyclerView recyclerViewProviders;
    @BindView(R.id.btnFilter)
    Button btnFilter;
    @BindView(R.id.ivCategoryPlus)
    ImageView ivCategoryPlus;
    @BindView(R.id.ivCategorySubstract)
    ImageView ivCategorySubstract;
    /**
     * False means the next header click expands the category body; true means it collapses it. The
     * other five section flags follow the same rule.
     */
    boolean category = false;
    @BindView(R.id.linearLayoutCategoryPlus)
    LinearLayout linearLayoutCategoryPlus;
    @BindView(R.id.ivProviderPlus)
    ImageView ivProviderPlus;
    @BindView(R.id.ivProviderSubstract)
    ImageView ivProviderSubstract;
    @BindView(R.id.linearLayoutProviderPlus)
    LinearLayout linearLayoutProviderPlus;
    boolean provider = false;
    @BindView(R.id.ivDistancePlus)
    ImageView ivDistancePlus;
    @BindView(R.id.ivDistanceSubstract)
    ImageView ivDistanceSubstract;
    @BindView(R.id.linearLayoutDistancePlus)
    LinearLayout linearLayoutDistancePlus;
    boolean distance = false;
    @BindView(R.id.ivNeighbourhoodPlus)
    ImageView ivNeighbourhoodPlus;
    @BindView(R.id.ivNeighbourhoodSubstract)
    ImageView ivNeighbourhoodSubstract;
    @BindView(R.id.linearLayoutNeighbourhoodPlus)
    LinearLayout linearLayoutNeighbourhoodPlus;
    boolean neighbourhood = false;
    @BindView(R.id.ivTimePlus)
    ImageView ivTimePlus;
    @BindView(R.id.ivTimeSubstract)
    ImageView ivTimeSubstract;
    @BindView(R.id.linearLayoutTimePlus)
    LinearLayout linearLayoutTimePlus;
    boolean time = false;
    @BindView(R.id.ivAgePlus)
    ImageView ivAgePlus;
    @BindView(R.id.ivAgeSubstract)
    ImageView ivAgeSubstract;
    @BindView(R.id.linearLayoutAgePlus)
    LinearLayout linearLayoutAgePlus;
    boolean age = false;

    @BindView(R.id.rlChildDistance)
    RelativeLayout rlChildDistance;
    @BindView(R.id.rlChildNeighbourhood)
    RelativeLayout rlChildNeighbourhood;
    @BindView(R.id.rlChildAge)
    RelativeLayout rlChildAge;
    /**
     * Created with the activity and shared by the three list requests started from onCreate.
     */
    private APIService mAPIService = ApiUtils.getAPIService();
    /**
     * Category ids, added in the order their rows are checked; unchecking removes one matching
     * entry by value.
     */
    private List<Integer> currentSelectedCategory = new ArrayList<>();
    private List<Integer> currentSelectedProvider = new ArrayList<>();
    /**
     * These three lists are parallel: index i of each describes the same checked age row, so they
     * must always grow and shrink together.
     */
    private List<String> currentSelectedAgeMin = new ArrayList<>();
    private List<String> currentSelectedAgeMax = new ArrayList<>();
    private List<String> currentSelectedAgeAttr = new ArrayList<>();
    @BindView(R.id.rlChildTime)
    RelativeLayout rlChildTime;
    @BindView(R.id.simpleSeekBar)
    SeekBar simpleSeekBar;
    @BindView(R.id.etSelectStartTime)
    TextView etSelectStartTime;
    @BindView(R.id.etEndTime)
    TextView etEndTime;
    /**
     * Stay null until a place is picked in the matching autocomplete fragment; the filter button
     * turns null into an empty string.
     */
    Double mLatitudeDistance = null;
    Double mLongitudeDistance = null;
    Double mLatitudeNeighbourhood = null;
    Double mLongitudeNeighbourhood = null;
    /**
     * Last progress reported by the seek bar, or 0 if it never moved; it is sent whether or not a
     * distance place was picked.
     */
    int valueOfSeekBar = 0;
    /**
     * First address line from reverse geocoding, or null when nothing was found; null is put into
     * the result Intent as it is.
     */
    String neighbourhoodAddress = null;
    String distanceAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding has to follow setContentView, since the @BindView fields are looked up in the
        // inflated layout and stay null until then.
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() is called without setResult, so the caller receives the default
                // RESULT_CANCELED and no extras.
                AppUtils.overridePendingTransitionExit(Filter_Activity.this);
                finish();
            }
        });

        // A span count of 1 makes the grid a single column; the decoration adds spacing of
        // dpToPx(1), e.g. 3 px at a density of 3.0.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerViewCategory.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        recyclerViewCategory.setLayoutManager(mLayoutManager);
        recyclerViewCategory.setItemAnimator(new DefaultItemAnimator());

        // The request is asynchronous; its response installs the adapter later, on a RecyclerView
        // already configured above.
        selectHostCategoryApiCall();

        GridLayoutManager mLayoutManagerProvider = new GridLayoutManager(this, 1);
        recyclerViewProviders.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        recyclerViewProviders.setLayoutManager(mLayoutManagerProvider);
        recyclerViewProviders.setItemAnimator(new DefaultItemAnimator());

        providerListApiCall();

        // Looks up a fragment in the inflated layout, so it must run after setContentView.
        showPlacesDetails();

        simpleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores every change, whether it comes from the user or from code.
                valueOfSeekBar = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        showPlacesNeighbour();

        GridLayoutManager mLayoutManagerAge = new GridLayoutManager(this, 1);
        recyclerViewAge.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        recyclerViewAge.setLayoutManager(mLayoutManagerAge);
        recyclerViewAge.setItemAnimator(new DefaultItemAnimator());

        ageListApiCall();

        linearLayoutCategoryPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When reached, the else-if test is always true, so the two branches alternate on
                // each click. Expanding hides the plus icon, shows the minus icon and shows the
                // body; collapsing reverses all three. The five handlers below repeat this pattern
                // with their own flag and views.
                if (category == false) {

                    category = true;

                    ivCategoryPlus.setVisibility(View.GONE);
                    ivCategorySubstract.setVisibility(View.VISIBLE);
                    relativeLayoutCategory.setVisibility(View.VISIBLE);

                } else if (category == true) {

                    category = false;

                    ivCategoryPlus.setVisibility(View.VISIBLE);
                    ivCategorySubstract.setVisibility(View.GONE);
                    relativeLayoutCategory.setVisibility(View.GONE);

                }

            }
        });

        linearLayoutProviderPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (provider == false) {

                    provider = true;

                    ivProviderPlus.setVisibility(View.GONE);
                    ivProviderSubstract.setVisibility(View.VISIBLE);
                    relativeLayoutProvider.setVisibility(View.VISIBLE);

                } else if (provider == true) {

                    provider = false;

                    ivProviderPlus.setVisibility(View.VISIBLE);
                    ivProviderSubstract.setVisibility(View.GONE);
                    relativeLayoutProvider.setVisibility(View.GONE);
                }
            }
        });

        linearLayoutDistancePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (distance == false) {

                    distance = true;

                    ivDistancePlus.setVisibility(View.GONE);
                    ivDistanceSubstract.setVisibility(View.VISIBLE);
                    rlChildDistance.setVisibility(View.VISIBLE);

                } else if (distance == true) {

                    distance = false;

                    ivDistancePlus.setVisibility(View.VISIBLE);
                    ivDistanceSubstract.setVisibility(View.GONE);
                    rlChildDistance.setVisibility(View.GONE);
                }
            }
        });

        linearLayoutNeighbourhoodPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (neighbourhood == false) {

                    neighbourhood = true;

                    ivNeighbourhoodPlus.setVisibility(View.GONE);
                    ivNeighbourhoodSubstract.setVisibility(View.VISIBLE);
                    rlChildNeighbourhood.setVisibility(View.VISIBLE);

                } else if (neighbourhood == true) {

                    neighbourhood = false;

                    ivNeighbourhoodPlus.setVisibility(View.VISIBLE);
                    ivNeighbourhoodSubstract.setVisibility(View.GONE);
                    rlChildNeighbourhood.setVisibility(View.GONE);
                }
            }
        });

        linearLayoutTimePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (time == false) {

                    time = true;

                    ivTimePlus.setVisibility(View.GONE);
                    ivTimeSubstract.setVisibility(View.VISIBLE);
                    rlChildTime.setVisibility(View.VISIBLE);

                } else if (time == true) {

                    time = false;

                    ivTimePlus.setVisibility(View.VISIBLE);
                    ivTimeSubstract.setVisibility(View.GONE);
                    rlChildTime.setVisibility(View.GONE);
                }
            }
        });

        linearLayoutAgePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (age == false) {

                    age = true;

                    ivAgePlus.setVisibility(View.GONE);
                    ivAgeSubstract.setVisibility(View.VISIBLE);
                    rlChildAge.setVisibility(View.VISIBLE);

                } else if (age == true) {

                    age = false;

                    ivAgePlus.setVisibility(View.VISIBLE);
                    ivAgeSubstract.setVisibility(View.GONE);
                    rlChildAge.setVisibility(View.GONE);
                }
            }
        });


        etSelectStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens at the current clock time each time, not at a time picked
                // earlier.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker;
                // The final true selects the 24-hour view, so selectedHour ranges from 0 to 23.
                mTimePicker = new TimePickerDialog(Filter_Activity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Zero-pads both fields, e.g. hour 9 and minute 5 become "09:05";
                        // Locale.US keeps the digits ASCII.
                        etSelectStartTime.setText(String.format(Locale.US, "%02d:%02d", selectedHour, selectedMinute));

                    }

                }, mHour, mMinute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        etEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(Filter_Activity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Same format as the start time, e.g. 18:30 becomes "18:30".
                        etEndTime.setText(String.format(Locale.US, "%02d:%02d", selectedHour, selectedMinute));
                    }
                }, mHour, mMinute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list's toString gives compact JSON, e.g. ids 3 and 7 become "[3,7]", and an
                // empty selection becomes "[]".
                JSONArray jsArrayCategory = new JSONArray(currentSelectedCategory);
                JSONArray jsArrayProvider = new JSONArray(currentSelectedProvider);

                // An unpicked location is sent as an empty string rather than "null".
                String latDistance = mLatitudeDistance != null ? String.valueOf(mLatitudeDistance) : "";
                String lngDistance = mLongitudeDistance != null ? String.valueOf(mLongitudeDistance) : "";
                // Always a number string, e.g. "0" when the seek bar was never moved.
                String seekValue = String.valueOf(valueOfSeekBar);
                String latNeighbourhood = mLatitudeNeighbourhood != null ? String.valueOf(mLatitudeNeighbourhood) : "";
                String lngNeighbourhood = mLongitudeNeighbourhood != null ? String.valueOf(mLongitudeNeighbourhood) : "";
                // The text is whatever onTimeSet wrote, zero-padded: 9:05 arrives as "09:05". If no
                // time was picked, the view's own initial text is sent.
                String startTime = etSelectStartTime.getText().toString().trim();
                String endTime = etEndTime.getText().toString().trim();
                // Age values are strings, so they serialise quoted, e.g. mins "5" and "13" give
                // ["5","13"]; positions match across the three arrays.
                JSONArray jsArrayAgeMin = new JSONArray(currentSelectedAgeMin);
                JSONArray jsArrayAgeMax = new JSONArray(currentSelectedAgeMax);
                JSONArray jsArrayAgeAttr = new JSONArray(currentSelectedAgeAttr);


                // The Intent has no target; it only carries the extras back through setResult.
                Intent intent = new Intent();
                intent.putExtra("jsArrayCategory", String.valueOf(jsArrayCategory));
                intent.putExtra("jsArrayProvider", String.valueOf(jsArrayProvider));
                intent.putExtra("latDistance", latDistance);
                intent.putExtra("lngDistance", lngDistance);
                intent.putExtra("seekValue", seekValue);
                intent.putExtra("latNeighbourhood", latNeighbourhood);
                intent.putExtra("lngNeighbourhood", lngNeighbourhood);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("jsArrayAgeMin", String.valueOf(jsArrayAgeMin));
                intent.putExtra("jsArrayAgeMax", String.valueOf(jsArrayAgeMax));
                intent.putExtra("jsArrayAgeAttr", String.valueOf(jsArrayAgeAttr));
                // Either address may be null if no place was picked or geocoding found nothing.
                intent.putExtra("neighbourhoodAddress",neighbourhoodAddress);
                intent.putExtra("distanceAddress",distanceAddress);

                // setResult must come before finish() for the caller to receive RESULT_OK and
                // these extras.
                setResult(RESULT_OK, intent);
                finish();

            }
        });


    }

    private void selectHostCategoryApiCall() {

        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, where touching views is allowed.
        mAPIService.selectHostCategoryApiCall().enqueue(new Callback<SelectHostCategoryResponse>() {
            @Override
            public void onResponse(Call<SelectHostCategoryResponse> call, Response<SelectHostCategoryResponse> response) {

                // isSuccessful means an HTTP 2xx code; the body's status flag then decides between
                // filling the list and showing the server's message.
                if (response.isSuccessful()) {
                    SelectHostCategoryResponse selectHostCategoryResponse = response.body();

                    if (selectHostCategoryResponse.status) {
                        setHostCategory(selectHostCategoryResponse);

                    } else if (!selectHostCategoryResponse.status) {

                        // Prefixing "" turns a null message into the text "null" instead of
                        // throwing.
                        Toast.makeText(Filter_Activity.this, "" + selectHostCategoryResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    // For non-2xx codes the error body is parsed as JSON and its "message" is
                    // shown. optString yields "" when the key is absent, and any read or parse
                    // failure is only printed.
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(Filter_Activity.this, "" + jObjError.optString("message"), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(Call<SelectHostCategoryResponse> call, Throwable t) {
                // Reached on network failure or when the response cannot be converted; the
                // throwable's message is shown.
                Toast.makeText(Filter_Activity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Hands the response rows to the adapter; the listener keeps currentSelectedCategory in step
     * with the checkboxes.
     */
    private void setHostCategory(SelectHostCategoryResponse selectHostCategoryResponse) {

        CategoryCheckboxAdapter adapter = new CategoryCheckboxAdapter(Filter_Activity.this, selectHostCategoryResponse.getData(), new CategoryCheckboxAdapter.OnItemCheckListenerCategory() {
            @Override
            public void onItemCheck(SelectHostCategoryResponse.DataEntity item) {

                // parseInt throws NumberFormatException if an id is not a decimal integer.
                currentSelectedCategory.add(Integer.parseInt(item.getId()));

            }

            @Override
            public void onItemUncheck(SelectHostCategoryResponse.DataEntity item) {

                // Boxing with Integer.valueOf selects List.remove(Object), which removes by value.
                // remove(int) would instead take the id as a position, e.g. id 3 would drop the
                // fourth entry.
                currentSelectedCategory.remove(Integer.valueOf(Integer.parseInt(item.getId())));
            }
        });
        recyclerViewCategory.setAdapter(adapter);
    }

    /**
     * applyDimension multiplies dp by the display density and the result is rounded, e.g. 1 dp at
     * density 2.75 gives 2.75, which rounds to 3 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Same flow as the category request: a 2xx response with a true status installs the adapter;
     * anything else shows a toast.
     */
    private void providerListApiCall() {

        mAPIService.providerListApiCall().enqueue(new Callback<ProviderListResponse>() {
            @Override
            public void onResponse(Call<ProviderListResponse> call, Response<ProviderListResponse> response) {

                if (response.isSuccessful()) {
                    ProviderListResponse providerListResponse = response.body();

                    if (providerListResponse.status) {
                        setProviderList(providerListResponse);

                    } else if (!providerListResponse.status) {

                        Toast.makeText(Filter_Activity.this, "" + providerListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(Filter_Activity.this, "" + jObjError.optString("message"), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ProviderListResponse> call, Throwable t) {

                Toast.makeText(Filter_Activity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void setProviderList(ProviderListResponse providerListResponse) {
        // Passes the response's data field directly rather than through a getter.
        ProviderCheckboxAdapter adapter = new ProviderCheckboxAdapter(Filter_Activity.this, providerListResponse.data, new ProviderCheckboxAdapter.OnItemCheckListenerProvider() {
            @Override
            public void onItemCheck(ProviderListResponse.DataEntity item) {

                currentSelectedProvider.add(Integer.parseInt(item.getId()));

            }

            @Override
            public void onItemUncheck(ProviderListResponse.DataEntity item) {
                // Boxed for the same reason as in the category list, so the id is matched by
                // value, not used as an index.
                currentSelectedProvider.remove(Integer.valueOf(Integer.parseInt(item.getId())));
            }
        });
        recyclerViewProviders.setAdapter(adapter);
    }

    private void ageListApiCall() {

        mAPIService.ageListApiCall().enqueue(new Callback<AgeResponse>() {
            @Override
            public void onResponse(Call<AgeResponse> call, Response<AgeResponse> response) {


                if (response.isSuccessful()) {
                    AgeResponse ageResponse = response.body();

                    if (ageResponse.status) {
                        setAgeList(ageResponse);

                    } else if (!ageResponse.status) {

                        Toast.makeText(Filter_Activity.this, "" + ageResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(Filter_Activity.this, "" + jObjError.optString("message"), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<AgeResponse> call, Throwable t) {
                Toast.makeText(Filter_Activity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void setAgeList(AgeResponse ageResponse) {

        AgeCheckboxAdapter adapter = new AgeCheckboxAdapter(Filter_Activity.this, ageResponse.getData(), new AgeCheckboxAdapter.OnItemCheckListenerAge() {
            @Override
            public void onItemCheck(AgeResponse.DataEntity item) {

                // Appending to all three lists together keeps index i describing one row in each.
                currentSelectedAgeMin.add(item.getMin());
                currentSelectedAgeMax.add(item.getMax());
                currentSelectedAgeAttr.add(item.getAgetype());

            }

            @Override
            public void onItemUncheck(AgeResponse.DataEntity item) {

                // The three lists are read back by position, so an uncheck removes the same
                // position from each: the first one whose min, max and type all match this row.
                for (int i = 0; i < currentSelectedAgeMin.size(); i++) {
                    // TextUtils.equals treats two nulls as equal, so rows with missing values
                    // still match. If two rows share min, max and type, unchecking either removes
                    // the first such entry, which holds identical values.
                    if (TextUtils.equals(currentSelectedAgeMin.get(i), item.getMin())
                            && TextUtils.equals(currentSelectedAgeMax.get(i), item.getMax())
                            && TextUtils.equals(currentSelectedAgeAttr.get(i), item.getAgetype())) {
                        currentSelectedAgeMin.remove(i);
                        currentSelectedAgeMax.remove(i);
                        currentSelectedAgeAttr.remove(i);
                        break;
                    }
                }

            }
        });
        recyclerViewAge.setAdapter(adapter);
    }

    /**
     * Places must be initialized before the autocomplete fragment is used. The guard also covers
     * showPlacesNeighbour, which runs the same check, so initialization happens at most once.
     */
    private void showPlacesDetails() {
        // Initialize the SDK
        if (!Places.isInitialized()) {
            Places.initialize(this, getResources().getString(R.string.api_key));
        }
        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_distance);

        // Limits the distance fragment's suggestions to the given country code; the neighbourhood
        // fragment has no such limit.
        autocompleteFragment.setCountry("in");

        // Place fields that are not requested come back null, so LAT_LNG must stay in this list
        // for getLatLng below to return a value.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.ADDRESS,Place.Field.NAME,
                Place.Field.LAT_LNG,Place.Field.ADDRESS_COMPONENTS));

        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {

                //get the latitude and longitude

                LatLng latLng = place.getLatLng();
                // The coordinates are stored before geocoding, so they are kept even when the
                // address lookup fails.
                mLatitudeDistance = latLng.latitude;
                mLongitudeDistance = latLng.longitude;
                distanceAddress = null;

                try {
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    // Asks for at most one address for the picked point; an IOException from the
                    // lookup is caught below and leaves distanceAddress null.
                    addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1); // Here 1 represent max location result to returned

                    Log.e("addresses", "" + addresses);
                    // The address text is set only when the geocoder returns a match (it may
                    // return null or an empty list). Otherwise distanceAddress stays null, cleared
                    // above, so no earlier place's address goes with the new coordinates.
                    if (addresses != null && addresses.size() != 0) {
                      distanceAddress =    addresses.get(0).getAddressLine(0);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // Left empty, so an error leaves the previous coordinates and address as they were.
            @Override
            public void onError(@NonNull Status status) {
            }
        });
    }

    /**
     * Same flow as showPlacesDetails, but for the neighbourhood fragment and its own fields, with
     * no country limit.
     */
    private void showPlacesNeighbour() {
        // Initialize the SDK
        if (!Places.isInitialized()) {
            Places.initialize(this, getResources().getString(R.string.api_key));

        }
        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_neighbourhood);

        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.NAME,
                Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS));

        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {

                //get the latitude and longitude

                LatLng latLng = place.getLatLng();
                // Stored before the lookup, so a failed or empty geocode still leaves usable
                // coordinates.
                mLatitudeNeighbourhood = latLng.latitude;
                mLongitudeNeighbourhood = latLng.longitude;
                neighbourhoodAddress = null;

                try {
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    // Requests at most one address; an IOException is caught below.
                    addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1); // Here 1 represent max location result to returned

                    Log.e("addresses", "" + addresses);
                    // With no match (null or an empty list) or a failed lookup,
                    // neighbourhoodAddress stays null, cleared above.
                    if (addresses != null && addresses.size() != 0) {
                        neighbourhoodAddress = addresses.get(0).getAddressLine(0);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // Left empty, so an error keeps whatever neighbourhood values were set before.
            @Override
            public void onError(@NonNull Status status) {
            }
        });
    }
}
