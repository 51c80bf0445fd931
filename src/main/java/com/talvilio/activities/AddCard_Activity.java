/*
 * Drives a form that saves a payment card, new or existing, for the logged-in user. onCreate
 * decodes the optional card from the intent, which fixes the title, the prefilled fields and which
 * request Save sends. Both requests share one flow: the loader covers the call, a true status
 * toasts the server message and closes the screen, and a false status toasts it and keeps the
 * form. HTTP errors and transport failures open the error dialog.
 */
package com.talvilio.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.response.CardAddResponse;
import com.talvilio.response.MyCardListResponse;
import com.talvilio.response.UpdateCardResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a card, or edits one. The "message" extra is "null" to add; otherwise it is the card's JSON
 * from CardList_Adapter, which fills the fields and is updated on save. The screen closes after a
 * successful save.
 */
public class AddCard_Activity extends BaseActivity {
    /**
     * One service instance serves both requests and is created with the activity.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etCardName)
    EditText etCardName;
    @BindView(R.id.etCardNumber)
    EditText etCardNumber;
    @BindView(R.id.etExpiryDate)
    EditText etExpiryDate;
    @BindView(R.id.etCvv)
    EditText etCvv;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * The card being edited, or null when a new card is added.
     */
    private MyCardListResponse.DataEntity card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Gson reads the text "null" as a null card.
        card = new Gson().fromJson(getIntent().getStringExtra("message"), MyCardListResponse.DataEntity.class);

        if (card == null) {
            tvTitle.setText(getResources().getString(R.string.add_card));
        } else {
            // Edit mode prefills every field with the stored values, so saving unchanged fields
            // sends them again as they are.
            tvTitle.setText(getResources().getString(R.string.edit_card));
            etCardName.setText(card.getCardName());
            etCardNumber.setText(card.getCreditCardNo());
            etExpiryDate.setText(card.getExpiryDate());
            etCvv.setText(card.getCvcNo());
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(AddCard_Activity.this);
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless all four fields pass; validate has already flagged the
                // ones that fail.
                if (validate()) {
                    // Save needs a logged-in user stored in SharedPreference, whose id goes with
                    // either request.
                    String user_id = SharedPreference.getInstance(AddCard_Activity.this).getUser().getData().getId();
                    // Fields are trimmed exactly as validate trimmed them, so what passed the
                    // checks is what is sent.
                    String cardName = etCardName.getText().toString().trim();
                    String cardNumber = etCardNumber.getText().toString().trim();
                    String expiryDate = etExpiryDate.getText().toString().trim();
                    String cvv = etCvv.getText().toString().trim();
                    // card never changes after onCreate, so one screen instance always sends the
                    // same kind of request.
                    if (card == null) {
                        cardAddApiCall(user_id, cardName, cardNumber, expiryDate, cvv);
                    } else {
                        // The update takes user_id before the card's id, which is the order
                        // updateCardApiCall declares.
                        updateCardApiCall(user_id, card.getId(), cardName, cardNumber, expiryDate, cvv);
                    }
                }
            }
        });
    }

    /**
     * Every field is required. The expiry is month/year (e.g. 08/27), the form Checkout_Activity
     * splits into exp_month and exp_year.
     */
    private boolean validate() {
        // All four fields are checked even after a failure, so every error shows at once, and a
        // field that now passes has its earlier error cleared.
        boolean valid = true;
        if (TextUtils.isEmpty(etCardName.getText().toString().trim())) {
            etCardName.setError(getResources().getString(R.string.pls_enter_card_name));
            valid = false;
        } else {
            etCardName.setError(null);
        }
        if (TextUtils.isEmpty(etCardNumber.getText().toString().trim())) {
            etCardNumber.setError(getResources().getString(R.string.pls_enter_card_number));
            valid = false;
        } else {
            etCardNumber.setError(null);
        }
        // matches needs the whole text to fit: "8/27" and "08/2027" pass, while "0827" and "08-27"
        // fail. The month's value is not range-checked, so "13/27" passes.
        if (!etExpiryDate.getText().toString().trim().matches("\\d{1,2}/\\d{2,4}")) {
            etExpiryDate.setError(getResources().getString(R.string.pls_enter_expiry_date));
            valid = false;
        } else {
            etExpiryDate.setError(null);
        }
        // The CVV is only required to be non-empty; no length is enforced here.
        if (TextUtils.isEmpty(etCvv.getText().toString().trim())) {
            etCvv.setError(getResources().getString(R.string.pls_enter_cvv));
            valid = false;
        } else {
            etCvv.setError(null);
        }
        return valid;
    }

    private void cardAddApiCall(String user_id, String cardName, String cardNumber, String expiryDate, String cvv) {
        // The loader goes up before enqueue and each callback hides it first, so it closes
        // whatever the outcome.
        showLoader();
        mAPIService.cardAddApiCall(user_id, cardName, cardNumber, expiryDate, cvv).enqueue(new Callback<CardAddResponse>() {
            @Override
            public void onResponse(Call<CardAddResponse> call, Response<CardAddResponse> response) {
                hideLoader();
                // isSuccessful covers any 2xx code; the body's status then tells an accepted card
                // from a refused one.
                if (response.isSuccessful()) {
                    CardAddResponse cardAddResponse = response.body();
                    if (cardAddResponse.status) {
                        // The "" prefix turns a null message into the text "null" instead of
                        // failing.
                        Toast.makeText(AddCard_Activity.this, "" + cardAddResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // On success the screen closes without the exit transition that the back
                        // button uses.
                        finish();
                    } else if (!cardAddResponse.status) {
                        Toast.makeText(AddCard_Activity.this, "" + cardAddResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // Non-2xx replies are read as JSON with a message key, and a body without
                        // that key shows an empty dialog. An unreadable or non-JSON body is only
                        // logged, so no dialog appears.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showDailogForError("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CardAddResponse> call, Throwable t) {
                hideLoader();
                // Transport failures, such as no connection or a timeout, end here, and their
                // message may be null.
                showDailogForError(t.getMessage());
            }
        });
    }

    /**
     * Follows the same flow as cardAddApiCall, but sends the update request with the card's id and
     * closes on success.
     */
    private void updateCardApiCall(String user_id, String cardId, String cardName, String cardNumber, String expiryDate, String cvv) {
        showLoader();
        mAPIService.updateCardApiCall(user_id, cardId, cardName, cardNumber, expiryDate, cvv).enqueue(new Callback<UpdateCardResponse>() {
            @Override
            public void onResponse(Call<UpdateCardResponse> call, Response<UpdateCardResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    UpdateCardResponse updateCardResponse = response.body();
                    if (updateCardResponse.status) {
                        Toast.makeText(AddCard_Activity.this, "" + updateCardResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (!updateCardResponse.status) {
                        Toast.makeText(AddCard_Activity.this, "" + updateCardResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // Errors are handled as when adding: the message key comes from the JSON
                        // body, or the failure is only logged when the body cannot be parsed.
                        showDailogForError("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateCardResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }
}
