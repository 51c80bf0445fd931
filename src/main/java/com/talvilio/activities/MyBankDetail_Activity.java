/*
 * Loads the stored user's saved cards from the server and shows them in a vertical RecyclerView
 * through CardList_Adapter. onCreate binds the views and sets the click handlers once. onStart
 * then runs myCardListApiCall every time the screen becomes visible, so each visit builds a new
 * adapter from the latest reply. The user id for the request comes from the user object kept by
 * SharedPreference, so a stored user must exist before this screen opens. The Retrofit callback
 * runs on the main thread and switches between the list and the tvNoData message based on the
 * outcome.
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

import com.google.gson.Gson;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.Utils.EqualSpacingItemDecoration;
import com.talvilio.adapter.CardList_Adapter;
import com.talvilio.response.MyCardListResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the stored user's saved cards. Rows are edited and deleted through CardList_Adapter; the
 * list is fetched again each time the screen becomes visible, so a card added or edited in
 * AddCard_Activity shows on return.
 */
public class MyBankDetail_Activity extends BaseActivity {
    /**
     * Retrofit service from ApiUtils; myCardListApiCall enqueues its request on it.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddCard)
    TextView tvAddCard;
    @BindView(R.id.recyclerViewCard)
    RecyclerView recyclerViewCard;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_detail);
        // Must come after setContentView so the bound ids can be found in the inflated layout; the
        // listeners below would hit null fields otherwise.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check; it
        // draws the status bar icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getIntent();

        tvTitle.setText(getResources().getString(R.string.my_bank_detail));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(MyBankDetail_Activity.this);
                finish();
            }
        });

        // Stops the RecyclerView from taking part in nested scrolling with an enclosing scrolling
        // parent.
        recyclerViewCard.setNestedScrollingEnabled(false);
        recyclerViewCard.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewCard.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        tvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyBankDetail_Activity.this, AddCard_Activity.class);
                // "null" tells AddCard_Activity to add a new card.
                intent.putExtra("message", "" + new Gson().toJson(null));
                startActivity(intent);
            }
        });
    }

    /**
     * The request is made here rather than in onCreate because onStart runs again whenever the
     * user comes back from another activity, for example after AddCard_Activity finishes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        myCardListApiCall();
    }

    /**
     * Shows the loader, then enqueues the request; every callback path calls hideLoader first. On
     * HTTP success with status true the list is shown and filled. With status false the list stays
     * visible and the server message is toasted. A non-2xx reply has its error body parsed as
     * JSON, and its message replaces the list in tvNoData. A network failure shows the throwable's
     * message through showDailogForError.
     */
    private void myCardListApiCall() {
        showLoader();
        String user_id = SharedPreference.getInstance(MyBankDetail_Activity.this).getUser().getData().getId();
        mAPIService.myCardListApiCall(user_id).enqueue(new Callback<MyCardListResponse>() {
            @Override
            public void onResponse(Call<MyCardListResponse> call, Response<MyCardListResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    MyCardListResponse myCardListResponse = response.body();
                    if (myCardListResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewCard.setVisibility(View.VISIBLE);
                        setCardList(myCardListResponse);
                    } else if (!myCardListResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewCard.setVisibility(View.VISIBLE);
                        Toast.makeText(MyBankDetail_Activity.this, "" + myCardListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // If the error body is not JSON, the exception is caught and printed, and
                        // the views keep their previous state.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerViewCard.setVisibility(View.GONE);
                        // optString gives an empty string when the key is absent, so tvNoData can
                        // end up blank.
                        tvNoData.setText("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyCardListResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }

    /**
     * A new adapter is built and set on every fetch and replaces the old one, so rows are never
     * updated in place.
     */
    private void setCardList(MyCardListResponse myCardListResponse) {
        CardList_Adapter cardList_adapter = new CardList_Adapter(MyBankDetail_Activity.this, myCardListResponse.getData());
        recyclerViewCard.setAdapter(cardList_adapter);
    }
}
