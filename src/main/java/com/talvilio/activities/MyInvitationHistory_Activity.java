/*
 * Shows the invitations linked to the stored user's referral code in a vertical list. The request
 * is sent only from onCreate, and its callback chooses between the list and tvNoData. Status true
 * gives a new adapter over the returned data, and status false keeps the list shown and puts the
 * message in a toast. An HTTP error puts the server's message in tvNoData, and other failures go
 * to the error dialog.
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
import com.talvilio.adapter.InvitationHistoryList_Adapter;
import com.talvilio.response.InvitationHistoryResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInvitationHistory_Activity extends BaseActivity {
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerViewMyInvitationHistory)
    RecyclerView recyclerViewMyInvitationHistory;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation_history);
        ButterKnife.bind(this);
        // The action bar is hidden because the layout's own tvTitle shows the title and its ivBack
        // closes the screen.
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        tvTitle.setText(getResources().getString(R.string.my_invitation_history));

        recyclerViewMyInvitationHistory.setNestedScrollingEnabled(false);
        recyclerViewMyInvitationHistory.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewMyInvitationHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The request is sent once here, so returning to this screen later shows the list as it
        // was first loaded.
        invitationHistoryApiCall();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(MyInvitationHistory_Activity.this);
                finish();
            }
        });
    }

    /**
     * The request parameter is the stored referral code.
     */
    private void invitationHistoryApiCall() {
        showLoader();
        // The referral code stored with the signed-in user is the only value sent; the user id is
        // not used.
        String referralCode = SharedPreference.getInstance(MyInvitationHistory_Activity.this).getUser().getData().getRefferalCode();
        Call<InvitationHistoryResponse> call = mAPIService.invitationHistoryApiCall(referralCode);
        call.enqueue(new Callback<InvitationHistoryResponse>() {
            @Override
            public void onResponse(Call<InvitationHistoryResponse> call, Response<InvitationHistoryResponse> response) {
                // The loader is hidden before any branching, so every response outcome clears it.
                hideLoader();
                if (response.isSuccessful()) {
                    InvitationHistoryResponse invitationHistoryResponse = response.body();
                    if (invitationHistoryResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewMyInvitationHistory.setVisibility(View.VISIBLE);
                        setInvitationHistoryList(invitationHistoryResponse);
                    } else if (!invitationHistoryResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewMyInvitationHistory.setVisibility(View.VISIBLE);
                        Toast.makeText(MyInvitationHistory_Activity.this, ""+invitationHistoryResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // If the error body is not JSON, the exception is caught, the views stay
                        // as they were and the error dialog shows the HTTP status message.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerViewMyInvitationHistory.setVisibility(View.GONE);
                        tvNoData.setText(""+jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDailogForError(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<InvitationHistoryResponse> call, Throwable t) {
                // A network failure only opens the error dialog with the exception's message;
                // tvNoData and the list keep their current state.
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }

    /**
     * Builds a new adapter over the response's data, and each call replaces the adapter set
     * before.
     */
    private void setInvitationHistoryList(InvitationHistoryResponse invitationHistoryResponse) {
        InvitationHistoryList_Adapter adapter = new InvitationHistoryList_Adapter(this, invitationHistoryResponse.getData());
        recyclerViewMyInvitationHistory.setAdapter(adapter);
    }
}
