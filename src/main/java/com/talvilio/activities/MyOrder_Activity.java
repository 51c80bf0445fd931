/*
 * Requests the stored user's orders once, when the activity is created, and shows them in a
 * vertical RecyclerView through MyOrder_Adapter. Because the call is made in onCreate and not in
 * onStart, coming back to this screen from another activity keeps the first result without a
 * refresh. A recreated instance, for example after a configuration change, asks again. The user id
 * comes from the user held by SharedPreference. The Retrofit callback hides the loader and
 * switches between the list and the tvNoData message.
 */
package com.talvilio.activities;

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
import com.talvilio.adapter.MyOrder_Adapter;
import com.talvilio.response.MyOrderResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the orders of the stored user.
 */
public class MyOrder_Activity extends BaseActivity {
    /**
     * Retrofit service from ApiUtils, used only by myOrderListApiCall.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerViewMyOrder)
    RecyclerView recyclerViewMyOrder;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Must follow setContentView so the bound ids exist; the RecyclerView setup below uses
        // these fields.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // The light status bar flag exists only from API 23 (M), hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getIntent();

        tvTitle.setText(getResources().getString(R.string.my_order));

        // Stops the list from taking part in nested scrolling with an enclosing scrolling parent.
        recyclerViewMyOrder.setNestedScrollingEnabled(false);
        recyclerViewMyOrder.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewMyOrder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Runs once per activity instance, after the layout manager is in place.
        myOrderListApiCall();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(MyOrder_Activity.this);
                finish();
            }
        });
    }

    /**
     * Flow: the loader is shown, the request is enqueued, and hideLoader runs first in both
     * callbacks. Status true shows and fills the list. Status false keeps the list visible and
     * toasts the server message. A non-2xx reply puts the error body's message into tvNoData and
     * hides the list. A network failure goes to showDailogForError.
     */
    private void myOrderListApiCall() {
        showLoader();
        String user_id = SharedPreference.getInstance(MyOrder_Activity.this).getUser().getData().getId();
        Call<MyOrderResponse> call = mAPIService.myOrderListApiCall(user_id);
        call.enqueue(new Callback<MyOrderResponse>() {
            @Override
            public void onResponse(Call<MyOrderResponse> call, Response<MyOrderResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    MyOrderResponse myOrderResponse = response.body();
                    if (myOrderResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewMyOrder.setVisibility(View.VISIBLE);
                        setOrderList(myOrderResponse);
                    } else if (!myOrderResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewMyOrder.setVisibility(View.VISIBLE);
                        Toast.makeText(MyOrder_Activity.this, "" + myOrderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // An error body that is not JSON throws here; the exception is printed and
                        // the views stay as they were.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerViewMyOrder.setVisibility(View.GONE);
                        // optString returns an empty string when the message key is missing.
                        tvNoData.setText("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyOrderResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }

    /**
     * Each successful load replaces the adapter with a new one built from the reply's data.
     */
    private void setOrderList(MyOrderResponse myOrderResponse) {
        MyOrder_Adapter adapter = new MyOrder_Adapter(this, myOrderResponse.getData());
        recyclerViewMyOrder.setAdapter(adapter);
    }
}
