/*
 * Drives the home screen: it binds views through ButterKnife, builds a fixed twelve-entry
 * navigation drawer, fills the drawer header from the stored user, then asks the server for host
 * categories. When categories arrive, the first category's value name is paired with the stored
 * cityId to fetch a host list into a two-column grid. If no cityId is stored, the city list is
 * fetched first, and the city flagged as default is saved and then used. Tapping a category
 * repeats the same city check for that category. Drawer taps are routed by position, so the drawer
 * list order and the branches in onClick must match.
 */
package com.talvilio.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.Utils.EqualSpacingItemDecoration;
import com.talvilio.Utils.GridSpacingItemDecoration;
import com.talvilio.adapter.HostCategory_Adapter;
import com.talvilio.adapter.HostList_Adapter;
import com.talvilio.adapter.NavigationDrawer_Adapter;
import com.talvilio.response.HostListByCategoryResponse;
import com.talvilio.response.NavigationDrawerResponse;
import com.talvilio.response.SelectCityResponse;
import com.talvilio.response.SelectHostCategoryResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for both adapters: the drawer adapter reports taps to onClick by
 * position, and the category adapter reports them to onPlusClick. The activity passes itself into
 * each adapter's constructor.
 */
public class Home_Activity extends BaseActivity implements NavigationDrawer_Adapter.OnClickItem, HostCategory_Adapter.MyPostJobListner {


    /**
     * Drawer entries in display order; an entry's index is the position that onClick receives for
     * it.
     */
    ArrayList<NavigationDrawerResponse> arrayList;
    /**
     * Looked up by id rather than bound through ButterKnife; onBackPressed looks it up again
     * before using it.
     */
    DrawerLayout drawer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLocationName)
    TextView tvLocationName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.navigationHeader)
    LinearLayout navigationHeader;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Context context;
    @BindView(R.id.recyclerViewHome)
    RecyclerView recyclerViewHome;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; a second press
     * while it is true performs the real back action.
     */
    boolean doubleBackToExitPressedOnce = false;
    @BindView(R.id.recyclerViewHostCategory)
    RecyclerView recyclerViewHostCategory;
    /**
     * Retrofit service taken from ApiUtils in onCreate, before any of the request methods below
     * run.
     */
    private APIService mAPIService;
    /**
     * Categories from the last successful response. It stays null until then, and onPlusClick
     * indexes into it using adapter positions.
     */
    List<SelectHostCategoryResponse.DataEntity> arrayListHostCategory = null;
    @BindView(R.id.tvHostListData)
    TextView tvHostListData;
    @BindView(R.id.tvActivities)
    TextView tvActivities;
    @BindView(R.id.tvAttendee)
    TextView tvAttendee;
    @BindView(R.id.linearLayoutLocation)
    LinearLayout linearLayoutLocation;
    /**
     * Drawer header avatar, found by id in onCreate and filled by Glide from the stored user's
     * image.
     */
    public CircleImageView imageView;
    Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // every bound view is null before this call.
        ButterKnife.bind(this);
        intent = getIntent();


        // The light status bar flag exists from API 23 (M), so older devices skip it and keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        context = this;

        tvTitle.setText(getResources().getString(R.string.home));
        mAPIService = ApiUtils.getAPIService();
        // Shows the city name saved in preferences, for example by setLocation; it is rewritten
        // when a default city is fetched.
        tvLocationName.setText(SharedPreference.getInstance(this).getString("cityName"));

        drawer = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation icon, tinted white. syncState matches the
        // icon to the drawer's current open or closed state, so it must run after the listener is
        // added.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorWhite));
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        drawer.closeDrawer(Gravity.START);

        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(2, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        arrayList = new ArrayList<>();

        // Entry order defines the positions handled in onClick, from 0 for home through 11 for
        // logout. Inserting or moving an entry shifts every branch after it.
        NavigationDrawerResponse navigationDrawerResponsehome = new NavigationDrawerResponse(R.drawable.ic_home, getResources().getString(R.string.home));
        NavigationDrawerResponse navigationDrawerResponseChild = new NavigationDrawerResponse(R.drawable.ic_child, getResources().getString(R.string.attendee));
        NavigationDrawerResponse navigationDrawerResponseOrderHistory = new NavigationDrawerResponse(R.drawable.ic_order_history, getResources().getString(R.string.my_order));
        NavigationDrawerResponse navigationDrawerResponseCart = new NavigationDrawerResponse(R.drawable.ic_my_order, getResources().getString(R.string.my_cart));
        NavigationDrawerResponse navigationDrawerResponseProfile = new NavigationDrawerResponse(R.drawable.ic_user_new, getResources().getString(R.string.profile));
        NavigationDrawerResponse navigationDrawerResponseBankDetail = new NavigationDrawerResponse(R.drawable.ic_banking, getResources().getString(R.string.my_bank_detail));
        NavigationDrawerResponse navigationDrawerResponseReferral = new NavigationDrawerResponse(R.drawable.ic_referral, getResources().getString(R.string.my_refral));
        NavigationDrawerResponse navigationDrawerResponseInvitationHistory = new NavigationDrawerResponse(R.drawable.ic_invitation, getResources().getString(R.string.my_invitation_history));
        NavigationDrawerResponse navigationDrawerResponseHelp = new NavigationDrawerResponse(R.drawable.ic_helpsupport, getResources().getString(R.string.help_and_support));
        NavigationDrawerResponse navigationDrawerResponseAbout = new NavigationDrawerResponse(R.drawable.ic_aboutus, getResources().getString(R.string.about_us));
        NavigationDrawerResponse navigationDrawerResponseSetting = new NavigationDrawerResponse(R.drawable.ic_settings, getResources().getString(R.string.setting));
        NavigationDrawerResponse navigationDrawerResponseLogout = new NavigationDrawerResponse(R.drawable.ic_logout, getResources().getString(R.string.logout));
        arrayList.add(navigationDrawerResponsehome);
        arrayList.add(navigationDrawerResponseChild);
        arrayList.add(navigationDrawerResponseOrderHistory);
        arrayList.add(navigationDrawerResponseCart);
        arrayList.add(navigationDrawerResponseProfile);
        arrayList.add(navigationDrawerResponseBankDetail);
        arrayList.add(navigationDrawerResponseReferral);
        arrayList.add(navigationDrawerResponseInvitationHistory);
        arrayList.add(navigationDrawerResponseHelp);
        arrayList.add(navigationDrawerResponseAbout);
        arrayList.add(navigationDrawerResponseSetting);
        arrayList.add(navigationDrawerResponseLogout);

        NavigationDrawer_Adapter navigationDrawer_adapter = new NavigationDrawer_Adapter(this, arrayList, this);
        recyclerView.setAdapter(navigationDrawer_adapter);

        imageView = findViewById(R.id.imageView);

        // The avatar, name and email all come from the user object stored in SharedPreference, so
        // getUser().getData() must hold a user when this screen opens.
        Glide
                .with(context)
                .load(SharedPreference.getInstance(context).getUser().getData().getImage())
                .into(imageView);


        tvName.setText(SharedPreference.getInstance(context).getUser().getData().getName());
        tvEmail.setText(SharedPreference.getInstance(context).getUser().getData().getEmail());


        // Tapping the header opens the user detail screen and closes the drawer behind it.
        navigationHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home_Activity.this, UserDetail_Activity.class);
                startActivity(intent);
                drawer.closeDrawer(Gravity.START);
            }
        });

        // Categories are requested only when isInternetConneted reports a connection. Otherwise a
        // non-cancelable alert is shown, no request is made, and both lists stay empty.
        if (isInternetConneted()) {
            selectHostCategoryApiCall();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error");
            builder.setMessage("No internet Connection");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        // Horizontal category strip with 10-unit item spacing; nested scrolling is turned off so
        // its scrolling is not dispatched to a parent.
        recyclerViewHostCategory.setNestedScrollingEnabled(false);
        recyclerViewHostCategory.addItemDecoration(new EqualSpacingItemDecoration(10, 0));
        recyclerViewHostCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Host results use a two-column grid with 2 dp spacing converted to pixels. Layout
        // managers are set after the request is enqueued, which works because Retrofit on Android
        // delivers callbacks later on the main thread.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewHome.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
        recyclerViewHome.setLayoutManager(mLayoutManager);
        recyclerViewHome.setItemAnimator(new DefaultItemAnimator());


        tvActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home_Activity.this, EventActivity_Activity.class);
                startActivity(intent);
            }
        });

        tvAttendee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home_Activity.this, ChildList_Activity.class);
                startActivity(intent);
            }
        });

        linearLayoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home_Activity.this, Location_Activity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Converts dp to whole pixels using the display density; at density 2.0, dpToPx(2) gives 4
     * pixels, and at 1.5 it gives round(3.0) = 3.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onBackPressed() {
        drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the back press by closing. Only with the drawer closed does the
        // two-press exit logic run.
        if (drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.START);
        else {
            if (doubleBackToExitPressedOnce) {
                // Second press inside the window hands over to the default back handling.
                super.onBackPressed();
                return;
            }
            // First press only arms the exit for two seconds
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.pls_click_back_again_to_exit), Toast.LENGTH_SHORT).show();

            // Resets the flag after 2000 ms, so two presses more than two seconds apart each only
            // show the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Maps drawer positions to screens. Position 0 is home, this screen, so it launches nothing.
     * Every position ends by closing the drawer, including logout, whose dialog appears as the
     * drawer closes.
     */
    @Override
    public void onClick(int position) {
        if (position == 0) {
        } else if (position == 1) {
            Intent intent = new Intent(this, Attendee_Activity.class);
            startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent(this, MyOrder_Activity.class);
            startActivity(intent);
        } else if (position == 3) {
            Intent intent = new Intent(this, MyCart_Activity.class);
            startActivity(intent);
        } else if (position == 4) {
            Intent intent = new Intent(this, UserDetail_Activity.class);
            startActivity(intent);
        } else if (position == 5) {
            Intent intent = new Intent(this, MyBankDetail_Activity.class);
            startActivity(intent);
        } else if (position == 6) {
            Intent intent = new Intent(this, MyReferal_Activity.class);
            startActivity(intent);
        } else if (position == 7) {
            Intent intent = new Intent(this, MyInvitationHistory_Activity.class);
            startActivity(intent);
        } else if (position == 8) {
            Intent intent = new Intent(this, HelpAndSupport_Activity.class);
            startActivity(intent);
        } else if (position == 9) {
            Intent intent = new Intent(this, AboutUs_Activity.class);
            startActivity(intent);
        } else if (position == 10) {
            Intent intent = new Intent(this, Setting_Activity.class);
            startActivity(intent);
        } else if (position == 11) {
            // Logout asks for confirmation first; nothing is cleared unless the confirm button is
            // pressed.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.are_you_sure))
                    .setContentText(getResources().getString(R.string.you_want_logout_app))
                    .setConfirmText(getResources().getString(R.string.yes))
                    .setCancelText(getResources().getString(R.string.no))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Clears every stored preference, then writes isUserLogin as false so
                            // the flag reads false instead of being absent.
                            SharedPreference.getInstance(Home_Activity.this).clear();
                            SharedPreference.getInstance(Home_Activity.this).setBoolean("isUserLogin", false);
                            Intent intent = new Intent(Home_Activity.this, Login_Activity.class);
                            // CLEAR_TASK together with NEW_TASK removes every activity in the
                            // task, so back from the login screen cannot return to signed-in
                            // screens; finish closes this one too.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .show();
        }
        drawer.closeDrawer(Gravity.START);
    }

    /**
     * Shows the loader before enqueueing. Each callback path hides it first, so it is not left
     * showing after success, a server error or a network failure.
     */
    private void selectHostCategoryApiCall() {
        showLoader();
        mAPIService.selectHostCategoryApiCall().enqueue(new Callback<SelectHostCategoryResponse>() {
            @Override
            public void onResponse(Call<SelectHostCategoryResponse> call, Response<SelectHostCategoryResponse> response) {
                hideLoader();

                // An HTTP success with status false shows the server's message as a toast. A
                // non-2xx reply parses the error body as JSON and shows its message field in a
                // dialog. An error body that fails to parse is only logged.
                if (response.isSuccessful()) {
                    SelectHostCategoryResponse selectHostCategoryResponse = response.body();
                    if (selectHostCategoryResponse.status) {
                        setHostCategory(selectHostCategoryResponse);
                    } else if (!selectHostCategoryResponse.status) {
                        Toast.makeText(Home_Activity.this, "" + selectHostCategoryResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        showDailogForError("" + jsonObject.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SelectHostCategoryResponse> call, Throwable t) {
                hideLoader();
                // Network or conversion failures show the throwable's message in the same error
                // dialog.
                showDailogForError(t.getMessage());
            }
        });
    }

    /**
     * The first category is loaded by default; an empty data list loads no hosts. An empty cityId
     * means no city is stored yet, so the city list is fetched first to find the default city.
     */
    private void setHostCategory(SelectHostCategoryResponse selectHostCategoryResponse) {
        // Kept in the field so onPlusClick can map a tapped position back to its value name.
        arrayListHostCategory = selectHostCategoryResponse.getData();
        if (!arrayListHostCategory.isEmpty()) {
            String valueName = arrayListHostCategory.get(0).getValueName();
            if (!"".equals(SharedPreference.getInstance(this).getString("cityId"))) {
                hostListByCategoryApiCall(SharedPreference.getInstance(this).getString("cityId"), valueName);
            } else {
                selectCityApiCall(valueName);
            }
        }

        // The adapter receives the same list, so positions reported to onPlusClick index straight
        // into arrayListHostCategory.
        HostCategory_Adapter hostCategory_adapter = new HostCategory_Adapter(this, arrayListHostCategory, this);
        recyclerViewHostCategory.setAdapter(hostCategory_adapter);
    }

    /**
     * Same city check as setHostCategory, but for the tapped category. Each tap issues a new
     * request, and its reply replaces the grid's adapter.
     */
    @Override
    public void onPlusClick(int position) {
        String valueName = arrayListHostCategory.get(position).getValueName();
        if (!"".equals(SharedPreference.getInstance(this).getString("cityId"))) {
            hostListByCategoryApiCall(SharedPreference.getInstance(this).getString("cityId"), valueName);
        } else {
            selectCityApiCall(valueName);
        }
    }

    /**
     * Loads the hosts for one city id and category value name into the grid.
     */
    private void hostListByCategoryApiCall(String cityId, String valueName) {
        showLoader();
        mAPIService.hostListByCategoryApiCall(cityId, valueName).enqueue(new Callback<HostListByCategoryResponse>() {
            @Override
            public void onResponse(Call<HostListByCategoryResponse> call, Response<HostListByCategoryResponse> response) {
                hideLoader();
                // An HTTP error here is shown inline rather than in a dialog: its message goes
                // into tvHostListData and the grid is hidden. A later successful reply reverses
                // this in setHostListByCategory.
                if (response.isSuccessful()) {
                    HostListByCategoryResponse hostListByCategoryResponse = response.body();
                    if (hostListByCategoryResponse.status) {
                        setHostListByCategory(hostListByCategoryResponse);
                    } else if (!hostListByCategoryResponse.status) {
                        Toast.makeText(Home_Activity.this, "" + hostListByCategoryResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());

                        tvHostListData.setText("" + jsonObject.optString("message"));
                        tvHostListData.setVisibility(View.VISIBLE);
                        recyclerViewHome.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<HostListByCategoryResponse> call, Throwable t) {
                hideLoader();
                // A network failure shows a dialog but leaves the grid and message view as they
                // were.
                showDailogForError(t.getMessage());
            }
        });
    }

    private void setHostListByCategory(HostListByCategoryResponse hostListByCategoryResponse) {
        // Hides the message view and shows the grid, undoing the state left by a failed request.
        tvHostListData.setVisibility(View.GONE);
        recyclerViewHome.setVisibility(View.VISIBLE);
        // A fresh adapter for each response replaces the previous results rather than appending to
        // them.
        HostList_Adapter hostList_adapter = new HostList_Adapter(this, hostListByCategoryResponse.getData());
        recyclerViewHome.setAdapter(hostList_adapter);
    }

    /**
     * Fetches the full city list to find the default city. categoryName is passed through to
     * setLocation so the host request for that category can follow.
     */
    private void selectCityApiCall(String categoryName) {
        showLoader();
        mAPIService.selectCityApiCall().enqueue(new Callback<SelectCityResponse>() {
            @Override
            public void onResponse(Call<SelectCityResponse> call, Response<SelectCityResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    SelectCityResponse selectCityResponse = response.body();
                    if (selectCityResponse.status) {
                        setLocation(selectCityResponse, categoryName);
                    } else if (!selectCityResponse.status) {
                        Toast.makeText(Home_Activity.this, "" + selectCityResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        showDailogForError("" + jsonObject.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SelectCityResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }

    // Stores the server's default city and loads its host list
    private void setLocation(SelectCityResponse selectCityResponse, String categoryName) {
        // Scans every city; each entry with defaultcity equal to 1 overwrites cityId and cityName
        // and issues a host request. Later calls then find cityId stored and skip this lookup. If
        // no entry is flagged, nothing is stored and no hosts load.
        for (int i = 0; i < selectCityResponse.getData().size(); i++) {
            if (selectCityResponse.getData().get(i).getDefaultcity() == 1) {
                SharedPreference.getInstance(this).putString("cityId", selectCityResponse.getData().get(i).getId());
                SharedPreference.getInstance(this).putString("cityName", selectCityResponse.getData().get(i).getName());
                // The label is read back from preferences, so it shows exactly the value that was
                // stored.
                tvLocationName.setText(SharedPreference.getInstance(this).getString("cityName"));
                hostListByCategoryApiCall(SharedPreference.getInstance(this).getString("cityId"), categoryName);
            }
        }
    }
}
