/*
 * Fills a profile form from the user stored in SharedPreference, lets the user edit it and saves
 * it with a multipart request. The save button calls validate, which requires only a non-blank
 * name, and then updateProfileApiCall. That method sends the user id and nine trimmed fields as
 * text parts. On a status-true reply, the returned LoginResponse replaces the stored user and is
 * passed back through showUser, so the form and image show what the server returned. The email is
 * shown in a TextView and is not part of the request.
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

import com.bumptech.glide.Glide;
import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.response.LoginResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile screen. It shows the stored user, and saving sends the edited fields to the profile API
 * and stores the user that comes back.
 */
public class UserDetail_Activity extends BaseActivity {
    /**
     * Retrofit service from ApiUtils, used for the profile update.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etZipcode)
    EditText etZipcode;
    @BindView(R.id.etSecondaryContactName)
    EditText etSecondaryContactName;
    @BindView(R.id.etSecondaryContactMobile)
    EditText etSecondaryContactMobile;
    @BindView(R.id.etSecondaryContactEmail)
    EditText etSecondaryContactEmail;
    @BindView(R.id.btnSave)
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Must follow setContentView; showUser below writes to the bound fields right away.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // The light status bar flag exists only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getIntent();

        tvTitle.setText(getResources().getString(R.string.profile));

        // The form starts from the stored copy of the user; no request is made to load the
        // profile.
        showUser(SharedPreference.getInstance(this).getUser());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(UserDetail_Activity.this);
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    updateProfileApiCall();
                }
            }
        });
    }

    /**
     * Used both at start and after a successful save, so the same data-to-view mapping applies to
     * both. Glide loads the image value into ivProfile asynchronously.
     */
    private void showUser(LoginResponse user) {
        Glide.with(this).load(user.getData().getImage()).into(ivProfile);
        tvEmail.setText(user.getData().getEmail());
        etName.setText(user.getData().getName());
        etMobile.setText(user.getData().getMobile());
        etCity.setText(user.getData().getCity());
        etAddress.setText(user.getData().getAddress());
        etZipcode.setText(user.getData().getZipcode());
        etSecondaryContactName.setText(user.getData().getSecondaryContactName());
        etSecondaryContactMobile.setText(user.getData().getSecondaryContactMobile());
        etSecondaryContactEmail.setText(user.getData().getSecondaryContactEmail());
    }

    /**
     * Only the name is required. An empty or all-space name sets the error and blocks the save;
     * other fields may be blank and are then sent as empty text parts.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            etName.setError(getResources().getString(R.string.pls_enter_name));
            return false;
        } else {
            etName.setError(null);
            return true;
        }
    }

    /**
     * Every field goes as a plain text part. No new image is picked here, so the file part is null
     * and Retrofit leaves it out.
     */
    private void updateProfileApiCall() {
        showLoader();
        // The id is taken from the stored user, not from the form.
        String user_id = SharedPreference.getInstance(UserDetail_Activity.this).getUser().getData().getId();
        // Every part is a RequestBody, so swapping two arguments would still compile. The order
        // must match the parameters of callUpdateUserProfilApi.
        Call<LoginResponse> call = mAPIService.callUpdateUserProfilApi(null,
                textPart(user_id),
                textPart(etName.getText().toString().trim()),
                textPart(etMobile.getText().toString().trim()),
                textPart(etCity.getText().toString().trim()),
                textPart(etAddress.getText().toString().trim()),
                textPart(etZipcode.getText().toString().trim()),
                textPart(etSecondaryContactName.getText().toString().trim()),
                textPart(etSecondaryContactMobile.getText().toString().trim()),
                textPart(etSecondaryContactEmail.getText().toString().trim()));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    if (loginResponse.status) {
                        // The stored user is replaced before the form is redrawn, so any later
                        // read of SharedPreference sees the updated profile.
                        SharedPreference.getInstance(UserDetail_Activity.this).setUser(loginResponse);
                        showUser(loginResponse);
                        Toast.makeText(UserDetail_Activity.this, "" + loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (!loginResponse.status) {
                        Toast.makeText(UserDetail_Activity.this, "" + loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // A non-2xx body is parsed as JSON and its message is shown in a dialog;
                        // if parsing fails, the exception is only printed.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showDailogForError("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }

    /**
     * Wraps one string as a text/plain part. For example, "abc" becomes a three-byte body, and an
     * empty field becomes an empty part rather than being left out.
     */
    private RequestBody textPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
