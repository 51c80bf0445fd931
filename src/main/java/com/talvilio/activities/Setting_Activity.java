/*
 * Lets the stored user change the password and opens two fixed GetURLs pages through ACTION_VIEW.
 * The change button first runs validate, which marks every empty field at once. Only when both
 * fields are filled does changePasswordApiCall send the user id with the trimmed old and new
 * passwords. A successful change clears both fields. The server message is toasted whether the
 * status is true or false, while HTTP errors and network failures go to showDailogForError.
 */
package com.talvilio.activities;

import android.content.Intent;
import android.net.Uri;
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

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.response.ChangePasswordResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;
import com.talvilio.retrofit_api.GetURLs;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings: change the password, and open the terms and conditions or the privacy policy in the
 * browser.
 */
public class Setting_Activity extends BaseActivity {
    /**
     * Retrofit service from ApiUtils, used for the change-password request.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.btnChangePassword)
    Button btnChangePassword;
    @BindView(R.id.tvTermsAndConditions)
    TextView tvTermsAndConditions;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView; the listeners below rely on the bound fields.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // The light status bar flag exists only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getIntent();

        tvTitle.setText(getResources().getString(R.string.setting));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(Setting_Activity.this);
                finish();
            }
        });

        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    // Both values are trimmed, so leading or trailing spaces typed into either
                    // password field are never sent.
                    changePasswordApiCall(etOldPassword.getText().toString().trim(), etNewPassword.getText().toString().trim());
                }
            }
        });

        tvTermsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the parsed URL to whichever installed app handles it, usually
                // a browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GetURLs.termsAndConditions));
                startActivity(browserIntent);
            }
        });

        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GetURLs.privacypolicy));
                startActivity(browserIntent);
            }
        });
    }

    /**
     * Checks both fields instead of returning at the first empty one, so both error hints can show
     * together. setError(null) clears a hint left from an earlier attempt. For example, with the
     * old field empty and the new one filled, only etOldPassword gets an error and false is
     * returned.
     */
    private boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim())) {
            etOldPassword.setError(getResources().getString(R.string.pls_enter_old_password));
            valid = false;
        } else {
            etOldPassword.setError(null);
        }
        if (TextUtils.isEmpty(etNewPassword.getText().toString().trim())) {
            etNewPassword.setError(getResources().getString(R.string.pls_enter_new_password));
            valid = false;
        } else {
            etNewPassword.setError(null);
        }
        return valid;
    }

    /**
     * The loader is shown before the call, and hideLoader runs first in both callbacks. The user
     * id comes from the stored user, not from the form.
     */
    private void changePasswordApiCall(String oldPassword, String newPassword) {
        showLoader();
        String user_id = SharedPreference.getInstance(Setting_Activity.this).getUser().getData().getId();
        Call<ChangePasswordResponse> call = mAPIService.changePasswordApiCall(user_id, oldPassword, newPassword);
        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    ChangePasswordResponse changePasswordResponse = response.body();
                    if (changePasswordResponse.status) {
                        // The fields are cleared only when status is true, so a rejected attempt
                        // keeps the typed text for correction.
                        etOldPassword.setText("");
                        etNewPassword.setText("");
                        Toast.makeText(Setting_Activity.this, "" + changePasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (!changePasswordResponse.status) {
                        Toast.makeText(Setting_Activity.this, "" + changePasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // A non-2xx body is parsed as JSON and its message is shown in a dialog;
                        // if parsing fails, the exception is only printed and nothing is shown.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showDailogForError("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }
}
