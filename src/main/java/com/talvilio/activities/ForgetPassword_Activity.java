/*
 * Collects an email address, checks its format and sends it to the forget-password endpoint. A
 * click on the send button runs validate. A match leads to an asynchronous API call bracketed by
 * the loader; a mismatch shows the field error and a long failure toast. A successful response
 * with status true restarts the login screen as a new task and shows the returned data, while
 * status false shows the server message. A failed call hides the loader and shows the error
 * message in a dialog.
 */
package com.talvilio.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.R;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.response.ForgetPasswordResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forget Password Activity which sends the entered email address to the forget password API.
 */

public class ForgetPassword_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.editTextUsername)
    EditText editTextUsername;

    @BindView(R.id.btnSend)
    Button btnSend;


    /**
     * Last address submitted. It is set only after validation passes.
     */
    private String email;
    private APIService mAPIService;


    /**
     * ButterKnife.bind must follow setContentView, because the binding looks up views in the
     * window content.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // Re-reads the same id that ButterKnife bound above, so the field still points at the
        // layout's email box.
        editTextUsername = findViewById(R.id.editTextUsername);
        mAPIService = ApiUtils.getAPIService();

        // The focus listener is attached once here, so it can flag a malformed address when the
        // field loses focus, before any click.
        runTimevalidate();
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnSend) {
            forgetUser();
        }
    }

    private void forgetUser() {

        if (validate()) {


            // Trimmed so that spaces before or after the address do not reach the API. validate
            // applied the same trim.
            email = editTextUsername.getText().toString().trim();

            ForgetPasswordAPiCall(email);


        } else {
            onForgetPasswordFailed();
        }
    }


    //Calling ForgetPassword APi with the mail address of the user.
    private void ForgetPasswordAPiCall(String emailAddress) {
        showLoader();

        // Retrofit's enqueue runs the request off the main thread and delivers both callbacks back
        // on it, so views and toasts can be touched inside them.
        mAPIService.ForgetPasswordApiCall(emailAddress).enqueue(new Callback<ForgetPasswordResponse>() {

            @Override
            public void onResponse(Call<ForgetPasswordResponse> call, Response<ForgetPasswordResponse> response) {

                hideLoader();

                // Only 2xx responses are handled. Any other status code hides the loader and shows
                // nothing.
                if (response.isSuccessful()) {
                    ForgetPasswordResponse forgetPasswordResponse = response.body();

                    if (forgetPasswordResponse.status == true) {
                        Intent intent = new Intent(ForgetPassword_Activity.this, Login_Activity.class);
                        // CLEAR_TASK together with NEW_TASK removes this screen and every other
                        // activity in the task, so Back from the login screen does not return
                        // here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(ForgetPassword_Activity.this, "" + forgetPasswordResponse.getData(), Toast.LENGTH_SHORT).show();
                    } else if (forgetPasswordResponse.status == false) {
                        Toast.makeText(ForgetPassword_Activity.this, "" + forgetPasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordResponse> call, Throwable t) {

                hideLoader();
                // Network and conversion failures reach here rather than onResponse. The
                // throwable's message is shown as it is.
                showDailogForError(t.getMessage());
            }
        });
    }

    private boolean validate() {
        boolean valid = true;

        String email = editTextUsername.getText().toString().trim();

        // Patterns.EMAIL_ADDRESS is turned into its regex string and matched against the whole
        // text, so an empty field fails and gets the error.
        if (!email.matches("" + Patterns.EMAIL_ADDRESS)) {
            editTextUsername.setError("Enter a valid email address");
            valid = false;
        } else {
            editTextUsername.setError(null);
        }

        return valid;
    }

    private void runTimevalidate() {
        editTextUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hadFocus) {
                // Checks only on focus loss and only for non-empty text, so an empty field gets no
                // error until validate runs on send. This listener never clears an earlier error.
                if (!hadFocus) {
                    if (editTextUsername.getText().length() > 0) {


                        if (!Patterns.EMAIL_ADDRESS.matcher(editTextUsername.getText().toString().trim()).matches()) {
                            editTextUsername.setError("Enter valid email address");
                        }
                    }

                }


            }
        });
    }

    /**
     * Called here only after a failed format check. Server-side failures are reported through the
     * response message or the error dialog instead.
     */
    public void onForgetPasswordFailed() {
        Toast.makeText(getBaseContext(), "Forget Password failed", Toast.LENGTH_LONG).show();


    }
}
