/*
 * Either forwards a logged-in user to Home_Activity, or collects and checks an email and password
 * and then calls the login API. On success the returned LoginResponse and the isUserLogin flag are
 * stored in SharedPreference, which the next onCreate and later screens read. A single click
 * listener serves the login button and the forgot-password link, telling them apart by view
 * identity. The email is checked when its field loses focus, and both fields are checked in full
 * when Login is tapped.
 */
package com.talvilio.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.response.LoginResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen. A user who is already logged in goes straight to Home_Activity; otherwise the
 * entered email and password are sent to the login API and the returned user is stored.
 */
public class Login_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;

    /**
     * Assigned in onCreate only on the path that shows the form; the skip path never uses it.
     */
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored login skips this screen.
        if (SharedPreference.getInstance(this).getBoolean("isUserLogin")) {
            // Returning before setContentView avoids inflating and binding a layout that would
            // never be shown.
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getIntent();
        mAPIService = ApiUtils.getAPIService();

        runTimevalidate();
        // One listener, this activity, handles both clickable views; onClick compares the clicked
        // view to each field.
        btnLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnLogin) {
            loginUser();
        } else if (v == tvForgetPassword) {
            Intent intent = new Intent(Login_Activity.this, ForgetPassword_Activity.class);
            startActivity(intent);
        }
    }

    private void loginUser() {
        if (validate()) {
            loginApiCall(editTextEmail.getText().toString().trim(), editTextPassword.getText().toString().trim());
        } else {
            // validate has already set the field errors; this only adds a general toast.
            onLoginFailed();
        }
    }

    private void loginApiCall(String email, String password) {
        showLoader();
        mAPIService.LoginApiCall(email, password).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    if (loginResponse.status) {
                        // The user is stored before the flag, and the flag is what onCreate checks
                        // on the next start.
                        SharedPreference.getInstance(Login_Activity.this).setUser(loginResponse);
                        SharedPreference.getInstance(Login_Activity.this).setBoolean("isUserLogin", true);
                        Toast.makeText(Login_Activity.this, "" + loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        openHome();
                    } else if (!loginResponse.status) {
                        // A false status leaves the form filled so the user can correct it.
                        Toast.makeText(Login_Activity.this, "" + loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // The JSON "message" of a non-2xx reply is shown in a dialog; a body that
                        // is not JSON only logs the exception.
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
     * Home becomes the only activity of a fresh task, so back from Home cannot return here.
     */
    private void openHome() {
        Intent intent = new Intent(Login_Activity.this, Home_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The email is checked as ForgetPassword_Activity checks its field; the password must not be
     * empty.
     */
    private boolean validate() {
        // Both fields are checked even if the first fails, so both errors can show at once.
        boolean valid = true;

        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();

        // The Pattern is turned into its regex text, and String.matches needs the whole string to
        // match, so an empty or partial address fails.
        if (!email.matches("" + Patterns.EMAIL_ADDRESS)) {
            editTextEmail.setError("Enter a valid email address");
            valid = false;
        } else {
            editTextEmail.setError(null);
        }

        // Because the password is trimmed first, a password of only spaces counts as empty.
        if (TextUtils.isEmpty(password)) {
            editTextPassword.setError("Enter your password");
            valid = false;
        } else {
            editTextPassword.setError(null);
        }

        return valid;
    }

    private void runTimevalidate() {
        editTextEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hadFocus) {
                // The flag is true while the field holds focus, so the check runs when focus
                // leaves.
                if (!hadFocus) {
                    // An empty field is skipped here; validate reports it when Login is tapped.
                    if (editTextEmail.getText().length() > 0) {
                        if (!Patterns.EMAIL_ADDRESS.matcher(editTextEmail.getText().toString().trim()).matches()) {
                            editTextEmail.setError("Enter valid email address");
                        }
                    }
                }
            }
        });
    }

    public void onLoginFailed() {
        Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();
    }
}
