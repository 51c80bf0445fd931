/*
 * Fetches the city list from the API and shows it with SelectCity_Adapter, whose taps come back
 * through onPlusClick with a list position. setCityList keeps the whole response so a tapped
 * position can be turned into an id and a name. If the request returns a false status, the list
 * stays in its layout state and a toast shows the message. A non-2xx reply shows the server's
 * message in tvNoData instead of the list.
 */
package com.talvilio.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.Utils.EqualSpacingItemDecoration;
import com.talvilio.adapter.SelectCity_Adapter;
import com.talvilio.response.SelectCityResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the cities. A picked city is stored under the same keys Home_Activity writes for the
 * default city, and a fresh Home_Activity opens to load that city's hosts.
 */
public class Location_Activity extends BaseActivity implements SelectCity_Adapter.MyPostJobListner {
    /**
     * One service instance for the activity, used by the single city request.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerViewCity)
    RecyclerView recyclerViewCity;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Null until the city request succeeds; onPlusClick reads it, and the adapter can only call
     * that after setCityList has run.
     */
    private SelectCityResponse selectCityResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // API 23 added the light status-bar flag; below it the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getIntent();

        tvTitle.setText(getResources().getString(R.string.select_city));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(Location_Activity.this);
                finish();
            }
        });

        // The layout manager and decoration are set before the request starts, so the adapter
        // attached in setCityList shows immediately.
        recyclerViewCity.setNestedScrollingEnabled(false);
        recyclerViewCity.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        selectCityApiCall();
    }

    private void selectCityApiCall() {
        showLoader();
        // Runs asynchronously; both callbacks first hide the loader shown above.
        mAPIService.selectCityApiCall().enqueue(new Callback<SelectCityResponse>() {
            @Override
            public void onResponse(Call<SelectCityResponse> call, Response<SelectCityResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    SelectCityResponse cityResponse = response.body();
                    if (cityResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewCity.setVisibility(View.VISIBLE);
                        setCityList(cityResponse);
                    } else if (!cityResponse.status) {
                        Toast.makeText(Location_Activity.this, "" + cityResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // The error body is parsed as JSON and its "message" field is shown; a
                        // body that is not JSON only logs the exception, leaving the loader
                        // hidden.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerViewCity.setVisibility(View.GONE);
                        tvNoData.setText("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SelectCityResponse> call, Throwable t) {
                hideLoader();
                // Network failures show the throwable's message in a dialog and leave the list
                // empty.
                showDailogForError(t.getMessage());
            }
        });
    }

    private void setCityList(SelectCityResponse cityResponse) {
        selectCityResponse = cityResponse;
        // The activity is both the context and the listener for row taps.
        SelectCity_Adapter adapter = new SelectCity_Adapter(this, cityResponse.getData(), this);
        recyclerViewCity.setAdapter(adapter);
    }

    /**
     * Home_Activity reads the city only when it is created, so the task is restarted with a new
     * Home_Activity.
     */
    @Override
    public void onPlusClick(int position) {
        // Id and name come from the same entry, e.g. position 2 stores the third city's id and
        // name together.
        SharedPreference.getInstance(this).putString("cityId", selectCityResponse.getData().get(position).getId());
        SharedPreference.getInstance(this).putString("cityName", selectCityResponse.getData().get(position).getName());
        Intent intent = new Intent(Location_Activity.this, Home_Activity.class);
        // Clearing the task also removes the existing Home_Activity and this screen from the back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
