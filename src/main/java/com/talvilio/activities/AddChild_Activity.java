/*
 * Drives a form that saves a child profile, new or existing, for the logged-in user. onCreate
 * decodes the optional child from the intent, which fixes the title, the prefilled fields and
 * which request Save sends. addChildApiCall and editChildApiCall follow the same flow: the loader
 * shows during the call, a true status closes the screen, a false status shows only a toast, and
 * HTTP errors and transport failures open the error dialog.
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
import com.talvilio.response.AddChildResponse;
import com.talvilio.response.ChildListResponse;
import com.talvilio.response.EditChildResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a child, or edits one. The "message" extra is "null" to add; otherwise it is the child's
 * JSON from ChildList_Adapter, which fills the fields and is updated on save. The screen closes
 * after a successful save.
 */
public class AddChild_Activity extends BaseActivity {
    /**
     * One service instance serves both requests and is created with the activity.
     */
    private APIService mAPIService = ApiUtils.getAPIService();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etFullName)
    EditText etFullName;
    @BindView(R.id.etAllergies)
    EditText etAllergies;
    @BindView(R.id.etBirthday)
    EditText etBirthday;
    @BindView(R.id.etSchool)
    EditText etSchool;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * The child being edited, or null when a new child is added.
     */
    private ChildListResponse.DataEntity child;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Gson reads the text "null" as a null child.
        child = new Gson().fromJson(getIntent().getStringExtra("message"), ChildListResponse.DataEntity.class);

        if (child == null) {
            tvTitle.setText(getResources().getString(R.string.add_child));
        } else {
            // Edit mode prefills all four fields from the decoded child, and Save sends whatever
            // they hold at that point.
            tvTitle.setText(getResources().getString(R.string.edit_child));
            etFullName.setText(child.getFullName());
            etAllergies.setText(child.getAllergies());
            etBirthday.setText(child.getBirthday());
            etSchool.setText(child.getSchool());
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(AddChild_Activity.this);
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until both the name and the birthday pass.
                if (validate()) {
                    // Save needs a logged-in user stored in SharedPreference; that user's id goes
                    // with either request.
                    String user_id = SharedPreference.getInstance(AddChild_Activity.this).getUser().getData().getId();
                    String fullName = etFullName.getText().toString().trim();
                    // Allergies and school may be sent as empty strings after trimming.
                    String allergies = etAllergies.getText().toString().trim();
                    String birthday = etBirthday.getText().toString().trim();
                    String school = etSchool.getText().toString().trim();
                    // child never changes after onCreate, so one screen instance always sends the
                    // same kind of request.
                    if (child == null) {
                        addChildApiCall(user_id, fullName, allergies, birthday, school);
                    } else {
                        // Unlike the card update, the child's id comes first and user_id second,
                        // which is the order editChildApiCall declares.
                        editChildApiCall(child.getId(), user_id, fullName, allergies, birthday, school);
                    }
                }
            }
        });
    }

    /**
     * The name and the birthday are required; allergies and school may stay empty.
     */
    private boolean validate() {
        boolean valid = true;
        // Both checks run even if the first fails, so both errors can show together, and a passing
        // field has its old error cleared.
        if (TextUtils.isEmpty(etFullName.getText().toString().trim())) {
            etFullName.setError(getResources().getString(R.string.pls_enter_name));
            valid = false;
        } else {
            etFullName.setError(null);
        }
        // The birthday is only required to be non-empty; its format is not checked here.
        if (TextUtils.isEmpty(etBirthday.getText().toString().trim())) {
            etBirthday.setError(getResources().getString(R.string.pls_enter_birthday));
            valid = false;
        } else {
            etBirthday.setError(null);
        }
        return valid;
    }

    private void addChildApiCall(String user_id, String fullName, String allergies, String birthday, String school) {
        // The loader goes up before enqueue and each callback hides it first, so it closes
        // whatever the outcome.
        showLoader();
        mAPIService.addChildApiCall(user_id, fullName, allergies, birthday, school).enqueue(new Callback<AddChildResponse>() {
            @Override
            public void onResponse(Call<AddChildResponse> call, Response<AddChildResponse> response) {
                hideLoader();
                // A 2xx reply still carries a status flag, which decides between closing the
                // screen and staying on it.
                if (response.isSuccessful()) {
                    AddChildResponse addChildResponse = response.body();
                    if (addChildResponse.status) {
                        // The "" prefix turns a null message into the text "null".
                        Toast.makeText(AddChild_Activity.this, "" + addChildResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (!addChildResponse.status) {
                        Toast.makeText(AddChild_Activity.this, "" + addChildResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // A non-2xx body is read as JSON for its message key; if it cannot be
                        // parsed, the error is only logged and no dialog opens.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showDailogForError("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddChildResponse> call, Throwable t) {
                hideLoader();
                // Transport failures, such as no connection or a timeout, end here, and their
                // message may be null.
                showDailogForError(t.getMessage());
            }
        });
    }

    /**
     * Follows the same flow as addChildApiCall, but sends the edit request with the child's id.
     */
    private void editChildApiCall(String childId, String user_id, String fullName, String allergies, String birthday, String school) {
        showLoader();
        mAPIService.editChildApiCall(childId, user_id, fullName, allergies, birthday, school).enqueue(new Callback<EditChildResponse>() {
            @Override
            public void onResponse(Call<EditChildResponse> call, Response<EditChildResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    EditChildResponse editChildResponse = response.body();
                    if (editChildResponse.status) {
                        Toast.makeText(AddChild_Activity.this, "" + editChildResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // Only a true status closes the form; a false status leaves the entered
                        // values in place for another try.
                        finish();
                    } else if (!editChildResponse.status) {
                        Toast.makeText(AddChild_Activity.this, "" + editChildResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showDailogForError("" + jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EditChildResponse> call, Throwable t) {
                hideLoader();
                showDailogForError(t.getMessage());
            }
        });
    }
}
