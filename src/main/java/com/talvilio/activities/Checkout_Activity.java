/*
 * Shows the cart total, loads the user's saved cards into a list and sends the chosen card with
 * the stored user's details to the payment API. onCreate binds the views, wires the back and pay
 * buttons and starts the card request. The card adapter reports taps through onPlusClick, which
 * records selectedCard, and the pay button runs paymentApiCall only once a card is recorded. Both
 * requests run asynchronously behind a loader that each callback hides first. The user's id and
 * details come from the login response kept in SharedPreference.
 */
package com.talvilio.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.talvilio.adapters.SelectPaymentAdapter;
import com.talvilio.response.LoginResponse;
import com.talvilio.response.MyCardListResponse;
import com.talvilio.response.PaymentResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays the cart total passed as the "Total" extra with one of the user's saved cards. After a
 * successful payment the user's orders are shown.
 */
public class Checkout_Activity extends BaseActivity implements SelectPaymentAdapter.MyPostJobListner {
    /**
     * Created with the activity and shared by both requests.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.recyclerViewCard)
    RecyclerView recyclerViewCard;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.btnPay)
    Button btnPay;

    /**
     * The total string exactly as received; it is shown on screen and sent unchanged as the
     * amount.
     */
    private String total;
    /**
     * Set from the card response; the positions onPlusClick receives index into this list.
     */
    private List<MyCardListResponse.DataEntity> cardList;
    /**
     * The card picked in the list, or null until one is picked.
     */
    private MyCardListResponse.DataEntity selectedCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // The light status-bar flag exists from API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        total = getIntent().getStringExtra("Total");

        tvTitle.setText(getResources().getString(R.string.checkout));
        // No formatting is applied: a total of "25.5" is shown as the symbol string followed by
        // "25.5".
        tvTotal.setText(getResources().getString(R.string.doller_symbol) + total);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(Checkout_Activity.this);
                finish();
            }
        });

        recyclerViewCard.setNestedScrollingEnabled(false);
        recyclerViewCard.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        recyclerViewCard.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping Pay before a card is picked only shows a toast; no request is sent.
                if (selectedCard == null) {
                    Toast.makeText(Checkout_Activity.this, getResources().getString(R.string.pls_select_card), Toast.LENGTH_SHORT).show();
                } else {
                    paymentApiCall();
                }
            }
        });

        // The card request starts only after the list is configured, since its callback sets the
        // adapter directly.
        myCardListApiCall();
    }

    private void myCardListApiCall() {
        showLoader();
        // Reads the id from the stored login response, so this screen relies on a user having
        // logged in.
        String user_id = SharedPreference.getInstance(Checkout_Activity.this).getUser().getData().getId();
        mAPIService.myCardListApiCall(user_id).enqueue(new Callback<MyCardListResponse>() {
            @Override
            public void onResponse(Call<MyCardListResponse> call, Response<MyCardListResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    MyCardListResponse myCardListResponse = response.body();
                    // On a false status the message is toasted, and the list and empty-text
                    // visibility stay as the layout set them.
                    if (myCardListResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewCard.setVisibility(View.VISIBLE);
                        cardList = myCardListResponse.getData();
                        recyclerViewCard.setAdapter(new SelectPaymentAdapter(Checkout_Activity.this, cardList, Checkout_Activity.this));
                    } else if (!myCardListResponse.status) {
                        Toast.makeText(Checkout_Activity.this, "" + myCardListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // A non-2xx reply is expected to carry a JSON body with a "message" field,
                        // which is shown in place of the list; if the body is not JSON the
                        // exception is only logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerViewCard.setVisibility(View.GONE);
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

    @Override
    public void onPlusClick(int position) {
        // Replaces any earlier pick, so the last tapped card is the one paid with.
        selectedCard = cardList.get(position);
    }

    /**
     * The stored expiry is month/year; the payment API takes the two apart. Fields the app has no
     * value for (second person, promo code, host, token) are left out of the form.
     */
    private void paymentApiCall() {
        showLoader();
        LoginResponse user = SharedPreference.getInstance(Checkout_Activity.this).getUser();
        // Splits on the slash, e.g. "08/27" gives month "08" and year "27"; with no slash, as in
        // "0827", the whole string becomes the month and the year is empty.
        String[] expiry = selectedCard.getExpiryDate().split("/");
        String expMonth = expiry[0];
        String expYear = expiry.length > 1 ? expiry[1] : "";
        mAPIService.paymentApi(user.getData().getId(), user.getData().getName(), user.getData().getEmail(),
                selectedCard.getCreditCardNo(), expMonth, expYear, selectedCard.getCvcNo(), total,
                user.getData().getSecondaryContactName(), user.getData().getSecondaryContactMobile(),
                user.getData().getCity(), user.getData().getAddress(), user.getData().getZipcode(),
                null, null, null, null, null, null, null).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    PaymentResponse paymentResponse = response.body();
                    // On success the orders screen opens and checkout finishes, so back does not
                    // return to pay again.
                    if (paymentResponse.status) {
                        Toast.makeText(Checkout_Activity.this, "" + paymentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Checkout_Activity.this, MyOrder_Activity.class);
                        startActivity(intent);
                        finish();
                    } else if (!paymentResponse.status) {
                        // A false status keeps the screen open with the same card selected, so Pay
                        // can be tapped again.
                        Toast.makeText(Checkout_Activity.this, "" + paymentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // Unlike the card list, a payment error body is shown in a dialog and the
                        // screen is left as it is.
                        showDailogForError("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }
}
