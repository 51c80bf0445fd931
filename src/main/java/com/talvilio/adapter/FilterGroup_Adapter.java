/*
 * Fills a RecyclerView of filter groups, one row per FilterGroup, each with a title, a plus/minus
 * header and six hidden panels. onBindViewHolder stores the row position in the holder, and the
 * header's click handler, set once per holder, uses that position to pick the panel to show or
 * hide: 0 category, 1 providers, 2 distance, 3 neighbourhood, 4 time, 5 age. Each new holder
 * starts four Retrofit requests, and their callbacks put category, booking type, provider and age
 * adapters on the holder's inner RecyclerViews. Outcomes other than success are reported with a
 * Toast built from mContext, which the adapter, its holders and all callbacks share.
 */
package com.talvilio.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.R;
import com.talvilio.Utils.GridSpacingItemDecoration;
import com.talvilio.adapters.AgeCheckboxAdapter;
import com.talvilio.adapters.BookingTypeRadioButtonAdapter;
import com.talvilio.adapters.CategoryCheckboxAdapter;
import com.talvilio.adapters.ProviderCheckboxAdapter;
import com.talvilio.models.BookingTypeRadioButton;
import com.talvilio.models.CategoryCheckbox;
import com.talvilio.models.FilterGroup;
import com.talvilio.response.AgeResponse;
import com.talvilio.response.BookingTypeResponse;
import com.talvilio.response.ProviderListResponse;
import com.talvilio.response.SelectHostCategoryResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterGroup_Adapter extends RecyclerView.Adapter<FilterGroup_Adapter.MyViewHolder> {

    /**
     * Backing list of groups. Its size is the row count, and each row's title comes from the item
     * at the same index. The list is held, not copied, so changes to it appear only after the
     * caller notifies the adapter.
     */
    private List<FilterGroup> albumList;
    /**
     * Used for Toasts, TimePickerDialogs, grid layout managers, resources and the inner adapters.
     */
    private Context mContext;
    /**
     * One API client per adapter, taken at construction; every holder's four requests go through
     * it.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    public FilterGroup_Adapter(Context mContext, List<FilterGroup> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false uses the parent only for layout params and leaves attaching the row to
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_group, parent, false);

        // Creating the holder also binds its views and starts its four API requests, so each new
        // holder costs four network calls.
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FilterGroup album = albumList.get(position);

        // The click listener is set once in the holder's constructor, so it reads the position
        // stored here to know which panel to toggle. A holder rebound to another group starts
        // closed: its flags are cleared and its panels hidden.
        if (holder.groupPosition != position) {
            // All six flags are reset together because the click handler reads only the flag that
            // matches the stored position. Without this, a stale true flag would make the next tap
            // hide an already hidden panel, so the tap would seem to do nothing.
            holder.isCategoryOpen = holder.isProvidersOpen = holder.isDistanceOpen =
                    holder.isNeighbourhoodOpen = holder.isTimeOpen = holder.isAgeOpen = false;
            holder.ivPlus.setVisibility(View.VISIBLE);
            holder.ivSubstract.setVisibility(View.GONE);
            holder.rlChildCategory.setVisibility(View.GONE);
            holder.rlChildProviders.setVisibility(View.GONE);
            holder.rlChildDistance.setVisibility(View.GONE);
            holder.rlChildNeighbourhood.setVisibility(View.GONE);
            holder.rlChildTime.setVisibility(View.GONE);
            holder.rlChildAge.setVisibility(View.GONE);
        }
        // Stored as a long. The click handler compares it with 0 to 5, so a position above 5
        // matches no branch and tapping that header changes nothing.
        holder.groupPosition = position;
        holder.tvGroupName.setText(album.getGroupName());

    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView.Adapter's default, which returns NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Row count equals the group list size. An empty list shows no rows and starts no
        // requests, since holders are created only for rows.
        return albumList.size();
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales dp by the display density and rounds to the nearest pixel. At density 2.625, 2 dp
        // becomes 5.25 and rounds to 5 px; at density 3.0, 1 dp becomes 3 px.
        Resources r = mContext.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Holds one row's views, the position it was last bound to and which of its panels are open.
     * It is an inner class, so its handlers can reach mContext, dpToPx and the adapter's API
     * helpers.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvGroupName)
        TextView tvGroupName;
        @BindView(R.id.llPlus)
        LinearLayout llPlus;
        @BindView(R.id.ivPlus)
        ImageView ivPlus;
        @BindView(R.id.ivSubstract)
        ImageView ivSubstract;
        @BindView(R.id.rlChildCategory)
        RelativeLayout rlChildCategory;
        @BindView(R.id.rlChildProviders)
        RelativeLayout rlChildProviders;
        @BindView(R.id.rlChildDistance)
        RelativeLayout rlChildDistance;
        @BindView(R.id.rlChildNeighbourhood)
        RelativeLayout rlChildNeighbourhood;
        @BindView(R.id.rlChildTime)
        RelativeLayout rlChildTime;
        @BindView(R.id.rlChildAge)
        RelativeLayout rlChildAge;

        @BindView(R.id.recyclerViewCategory)
        RecyclerView recyclerViewCategory;
        @BindView(R.id.recyclerViewBookingType)
        RecyclerView recyclerViewBookingType;
        @BindView(R.id.recyclerViewProviders)
        RecyclerView recyclerViewProviders;
        @BindView(R.id.recyclerViewAge)
        RecyclerView recyclerViewAge;

        @BindView(R.id.etSelectStartTime)
        TextView etSelectStartTime;
        @BindView(R.id.etEndTime)
        TextView etEndTime;

        @BindView(R.id.simpleSeekBar)
        SeekBar simpleSeekBar;


        /**
         * Row position written by onBindViewHolder. Until the first bind it is 0, so a new holder
         * bound to row 0 skips the reset block and keeps the flags' initial false values.
         */
        long groupPosition;
        /**
         * One open flag per panel. Each is flipped only in its own branch of the click handler,
         * and all are cleared when the holder is bound to another position.
         */
        boolean isCategoryOpen = false, isProvidersOpen = false, isDistanceOpen = false,
                isNeighbourhoodOpen = false, isTimeOpen = false, isAgeOpen = false;
        ArrayList<CategoryCheckbox> arrayListCategory, arrayListproviders, arrayListAge;

        public MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field. The API calls and the header listener below read those
            // fields, so they must come after this line.
            ButterKnife.bind(this, view);

            // Each callback later sets an adapter on the RecyclerView passed here, whatever group
            // this holder ends up showing. The panels are only hidden, so the lists are filled
            // even in rows that never display them.
            selectHostCategoryApiCall(recyclerViewCategory);
            bookingListApiCall(recyclerViewBookingType);
            providerListApiCall(recyclerViewProviders);
            ageListApiCall(recyclerViewAge);

            // Set once here rather than in onBindViewHolder, so it reads groupPosition at tap time
            // instead of capturing a position.
            llPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every branch toggles the same plus/minus icons but a different panel and
                    // flag, so a row's header icon reflects only the panel for its own position.
                    if (groupPosition == 0) {
                        if (isCategoryOpen) {
                            ivPlus.setVisibility(View.VISIBLE);
                            ivSubstract.setVisibility(View.GONE);
                            rlChildCategory.setVisibility(View.GONE);
                            isCategoryOpen = false;
                        } else {
                            ivPlus.setVisibility(View.GONE);
                            ivSubstract.setVisibility(View.VISIBLE);
                            rlChildCategory.setVisibility(View.VISIBLE);
                            isCategoryOpen = true;

                        }
                    } else if (groupPosition == 1) {
                        if (isProvidersOpen) {
                            ivPlus.setVisibility(View.VISIBLE);
                            ivSubstract.setVisibility(View.GONE);
                            rlChildProviders.setVisibility(View.GONE);
                            isProvidersOpen = false;
                        } else {
                            ivPlus.setVisibility(View.GONE);
                            ivSubstract.setVisibility(View.VISIBLE);
                            rlChildProviders.setVisibility(View.VISIBLE);
                            isProvidersOpen = true;
                        }
                    } else if (groupPosition == 2) {
                        if (isDistanceOpen) {
                            ivPlus.setVisibility(View.VISIBLE);
                            ivSubstract.setVisibility(View.GONE);
                            rlChildDistance.setVisibility(View.GONE);
                            isDistanceOpen = false;
                        } else {
                            ivPlus.setVisibility(View.GONE);
                            ivSubstract.setVisibility(View.VISIBLE);
                            rlChildDistance.setVisibility(View.VISIBLE);
                            isDistanceOpen = true;

                            // perform seek bar change listener event used for getting the progress value
                            simpleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                // Last progress seen by this listener. It starts at 0, and each
                                // reopen of the distance panel installs a new listener, so a
                                // reopen resets it.
                                int progressChangedValue = 0;

                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    progressChangedValue = progress;
                                }

                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    // Shows the value from the last onProgressChanged; a touch
                                    // released without moving shows the earlier value, or 0.
                                    Toast.makeText(mContext, "Seek bar progress is :" + progressChangedValue,
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else if (groupPosition == 3) {
                        if (isNeighbourhoodOpen) {
                            ivPlus.setVisibility(View.VISIBLE);
                            ivSubstract.setVisibility(View.GONE);
                            rlChildNeighbourhood.setVisibility(View.GONE);
                            isNeighbourhoodOpen = false;
                        } else {
                            ivPlus.setVisibility(View.GONE);
                            ivSubstract.setVisibility(View.VISIBLE);
                            rlChildNeighbourhood.setVisibility(View.VISIBLE);
                            isNeighbourhoodOpen = true;
                        }
                    } else if (groupPosition == 4) {
                        if (isTimeOpen) {
                            ivPlus.setVisibility(View.VISIBLE);
                            ivSubstract.setVisibility(View.GONE);
                            rlChildTime.setVisibility(View.GONE);
                            isTimeOpen = false;
                        } else {
                            ivPlus.setVisibility(View.GONE);
                            ivSubstract.setVisibility(View.VISIBLE);
                            rlChildTime.setVisibility(View.VISIBLE);
                            isTimeOpen = true;

                            // The start and end fields get new click listeners each time the time
                            // panel opens, and each new listener replaces the one before.
                            etSelectStartTime.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The picker opens at the current device time in 24-hour mode
                                    // (the final true), and the chosen value overwrites the
                                    // field's text.
                                    final Calendar c = Calendar.getInstance();
                                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                                    int mMinute = c.get(Calendar.MINUTE);

                                    // Launch Time Picker Dialog
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
                                            new TimePickerDialog.OnTimeSetListener() {

                                                @Override
                                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                                      int minute) {

                                                    // Both parts are zero-padded: 9:05 is shown as
                                                    // "09:05".
                                                    etSelectStartTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                                                }
                                            }, mHour, mMinute, true);
                                    timePickerDialog.setTitle("Select Time");
                                    timePickerDialog.show();
                                }
                            });

                            // Same steps as the start-time picker, writing to the end field
                            // instead.
                            etEndTime.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Calendar c = Calendar.getInstance();
                                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                                    int mMinute = c.get(Calendar.MINUTE);

                                    // Launch Time Picker Dialog
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
                                            new TimePickerDialog.OnTimeSetListener() {

                                                @Override
                                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                                      int minute) {

                                                    // Same format as the start time: 18:00 appears as
                                                    // "18:00".
                                                    etEndTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                                                }
                                            }, mHour, mMinute, true);
                                    timePickerDialog.setTitle("Select Time");
                                    timePickerDialog.show();
                                }
                            });


                        }
                    } else if (groupPosition == 5) {
                        if (isAgeOpen) {
                            ivPlus.setVisibility(View.VISIBLE);
                            ivSubstract.setVisibility(View.GONE);
                            rlChildAge.setVisibility(View.GONE);
                            isAgeOpen = false;
                        } else {
                            ivPlus.setVisibility(View.GONE);
                            ivSubstract.setVisibility(View.VISIBLE);
                            rlChildAge.setVisibility(View.VISIBLE);
                            isAgeOpen = true;

                            // A fresh two-column grid is set on every expand. setAgeList sets only
                            // an adapter, and a RecyclerView without a layout manager lays nothing
                            // out, so the age list appears only once this panel has been opened.
                            GridLayoutManager mLayoutManagerAge = new GridLayoutManager(mContext, 2);
                            // add the spacing only once, not on every expand
                            if (recyclerViewAge.getItemDecorationCount() == 0) {
                                recyclerViewAge.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
                            }
                            recyclerViewAge.setLayoutManager(mLayoutManagerAge);
                            recyclerViewAge.setItemAnimator(new DefaultItemAnimator());
                        }
                    }
                }
            });
        }
    }

    /*apply for checkbox provider*/
    private void providerListApiCall(final RecyclerView recyclerViewProviders) {

        // Asynchronous: the callback runs later on the main thread, so the provider list may fill
        // after the panel is opened, or never if the request fails.
        mAPIService.providerListApiCall().enqueue(new Callback<ProviderListResponse>() {
            @Override
            public void onResponse(Call<ProviderListResponse> call, Response<ProviderListResponse> response) {
                // Three outcomes: a 2xx reply with status true fills the list, status false shows
                // the server message, and a non-2xx reply shows the message field parsed from the
                // error body.
                if (response.isSuccessful()) {

                    ProviderListResponse providerListResponse = response.body();
                    if (providerListResponse.status) {
                        setProviderList(providerListResponse, recyclerViewProviders);
                    } else if (!providerListResponse.status) {
                        Toast.makeText(mContext, "" + providerListResponse.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        // If the error body is not a JSON object, the parse throws and the
                        // exception is only printed, so no Toast appears. If the body lacks
                        // 'message', optString gives an empty string and a blank Toast is shown.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(mContext, "" + jObjError.optString("message"),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProviderListResponse> call, Throwable t) {
                // Network and conversion failures arrive here. Because of the string
                // concatenation, the Toast shows the throwable's message, or the text "null" when
                // it has none.
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setProviderList(ProviderListResponse providerListResponse, RecyclerView recyclerView) {
        // Single column with 1 dp spacing for the provider checkboxes. The decoration is added on
        // each call, and each holder makes this call at most once.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //For checkbox
        ProviderCheckboxAdapter mAdapter = new ProviderCheckboxAdapter(mContext, providerListResponse.data,
                new ProviderCheckboxAdapter.OnItemCheckListenerProvider() {
                    @Override
                    public void onItemCheck(ProviderListResponse.DataEntity item) {

                    }

                    @Override
                    public void onItemUncheck(ProviderListResponse.DataEntity item) {

                    }
                });

        recyclerView.setAdapter(mAdapter);
    }

    /*apply for checkbox bookingtype radiobuttonn*/
    private void bookingListApiCall(final RecyclerView recyclerViewBookingType) {

        // Same request-and-callback shape as providerListApiCall, for booking types.
        mAPIService.bookingListApiCall().enqueue(new Callback<BookingTypeResponse>() {
            @Override
            public void onResponse(Call<BookingTypeResponse> call, Response<BookingTypeResponse> response) {
                if (response.isSuccessful()) {

                    BookingTypeResponse bookingTypeResponse = response.body();
                    if (bookingTypeResponse.status) {
                        setBookingList(bookingTypeResponse, recyclerViewBookingType);
                    } else if (!bookingTypeResponse.status) {
                        Toast.makeText(mContext, "" + bookingTypeResponse.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(mContext, "" + jObjError.optString("message"),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BookingTypeResponse> call, Throwable t) {
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Two-column grid with 2 dp spacing for the booking type radio buttons.
     */
    private void setBookingList(BookingTypeResponse bookingTypeResponse, RecyclerView recyclerView) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //For checkbox
        List<BookingTypeRadioButton> albumList = new ArrayList<BookingTypeRadioButton>();
        // Copies only each entry's type into a new BookingTypeRadioButton, in server order; three
        // entries give three buttons laid out as rows of 2 and 1.
        for (int i = 0; i < bookingTypeResponse.data.size(); i++) {
            albumList.add(new BookingTypeRadioButton(bookingTypeResponse.getData().get(i).getType()));
        }

        BookingTypeRadioButtonAdapter mAdapter = new BookingTypeRadioButtonAdapter(mContext, albumList);
        recyclerView.setAdapter(mAdapter);
    }

    /*apply for checkbox category*/
    private void selectHostCategoryApiCall(final RecyclerView recyclerViewCategory) {

        // Same flow again; on success setHostCategory fills the category panel shown for position
        // 0.
        mAPIService.selectHostCategoryApiCall().enqueue(new Callback<SelectHostCategoryResponse>() {
            @Override
            public void onResponse(Call<SelectHostCategoryResponse> call, Response<SelectHostCategoryResponse> response) {
                if (response.isSuccessful()) {

                    SelectHostCategoryResponse selectHostCategoryResponse = response.body();
                    if (selectHostCategoryResponse.status) {
                        setHostCategory(selectHostCategoryResponse, recyclerViewCategory);
                    } else if (!selectHostCategoryResponse.status) {
                        Toast.makeText(mContext, "" + selectHostCategoryResponse.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(mContext, "" + jObjError.optString("message"),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SelectHostCategoryResponse> call, Throwable t) {
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Single column with 1 dp spacing; the category entries go to the adapter as getData() returns
     * them.
     */
    private void setHostCategory(SelectHostCategoryResponse selectHostCategoryResponse, RecyclerView recyclerView) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //For checkbox
        CategoryCheckboxAdapter mAdapter = new CategoryCheckboxAdapter(mContext, selectHostCategoryResponse.getData(),
                new CategoryCheckboxAdapter.OnItemCheckListenerCategory() {
                    @Override
                    public void onItemCheck(SelectHostCategoryResponse.DataEntity item) {

                    }

                    @Override
                    public void onItemUncheck(SelectHostCategoryResponse.DataEntity item) {

                    }
                });

        recyclerView.setAdapter(mAdapter);
    }

    /*apply for checkbox age*/
    private void ageListApiCall(final RecyclerView recyclerViewAge) {

        // Last of the four requests each holder starts; on success setAgeList fills the age list.
        mAPIService.ageListApiCall().enqueue(new Callback<AgeResponse>() {
            @Override
            public void onResponse(Call<AgeResponse> call, Response<AgeResponse> response) {
                if (response.isSuccessful()) {

                    AgeResponse ageListResponse = response.body();
                    if (ageListResponse.status) {
                        setAgeList(ageListResponse, recyclerViewAge);
                    } else if (!ageListResponse.status) {
                        Toast.makeText(mContext, "" + ageListResponse.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(mContext, "" + jObjError.optString("message"),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AgeResponse> call, Throwable t) {
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets only the adapter. The layout manager, the animator and the two-column spacing come from
     * the click handler when the age panel opens, and it adds the spacing only if none is there
     * yet.
     */
    private void setAgeList(AgeResponse ageListResponse, RecyclerView recyclerView) {
        //For checkbox
        AgeCheckboxAdapter mAdapter = new AgeCheckboxAdapter(mContext, ageListResponse.getData(),
                new AgeCheckboxAdapter.OnItemCheckListenerAge() {
                    @Override
                    public void onItemCheck(AgeResponse.DataEntity item) {

                    }

                    @Override
                    public void onItemUncheck(AgeResponse.DataEntity item) {

                    }
                });

        recyclerView.setAdapter(mAdapter);
    }
}
