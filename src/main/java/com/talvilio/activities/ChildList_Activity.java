/*
 * Shows the logged-in user's children in a vertical list loaded from the server, and lets the user
 * add a child or go back home. onCreate binds the views, sets up the list and wires the clicks.
 * onStart starts the fetch, so the list reloads each time the screen becomes visible again, for
 * example after returning from AddChild_Activity. The response callback chooses what to show: the
 * list with a fresh adapter, a toast with the server message, or the error body's message in
 * tvNoData. A network failure shows an error dialog. The back icon and the system back key both
 * open Home_Activity and finish this screen.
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
import com.talvilio.Utils.BaseActivity;
import com.talvilio.Utils.EqualSpacingItemDecoration;
import com.talvilio.adapter.ChildList_Adapter;
import com.talvilio.response.ChildListResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildList_Activity extends BaseActivity {


    /**
     * The view fields are filled by ButterKnife.bind in onCreate and stay null until then, so no
     * code may touch them earlier.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddChild)
    TextView tvAddChild;
    @BindView(R.id.recyclerViewChild)
    RecyclerView recyclerViewChild;


    /**
     * Set in onCreate, which runs before onStart, so childListApiCall always finds it assigned.
     */
    private APIService mAPIService;
    @BindView(R.id.tvNoData)
    TextView tvNoData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_list);
        // Must follow setContentView, because the ids are looked up in the layout just inflated;
        // every later view access depends on this binding.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // The light status bar flag (dark icons) exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        tvTitle.setText(getResources().getString(R.string.view_child));
        mAPIService = ApiUtils.getAPIService();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts a new Home_Activity and finishes this one instead of just popping
                // the stack, so home is shown even if it was not below this screen; onBackPressed
                // does the same.
                Intent intent = new Intent(ChildList_Activity.this, Home_Activity.class);
                startActivity(intent);
                finish();
            }
        });

        // Keeps the RecyclerView out of nested scrolling with any scrolling parent in the layout.
        recyclerViewChild.setNestedScrollingEnabled(false);
        int spacing = 5;
        recyclerViewChild.addItemDecoration(new EqualSpacingItemDecoration(spacing, 1));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerViewChild.setLayoutManager(layoutManager);
        tvAddChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChildList_Activity.this, AddChild_Activity.class);
                // Gson turns null into the text "null", so the add screen receives that string
                // under "message" rather than a serialized child.
                intent.putExtra("message", "" + new Gson().toJson(null));
                startActivity(intent);

            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so a child added on another screen shows up
        // when the user comes back.
        childListApiCall();
    }

    /**
     * fetch the child list of the logged-in user
     */
    private void childListApiCall() {

        // Both onResponse and onFailure call hideLoader first, so the loader is cleared whatever
        // the outcome.
        showLoader();

        // The user id comes from the stored login session; the call is queued asynchronously, and
        // Retrofit on Android delivers the callbacks on the main thread, where the views can be
        // changed.
        mAPIService.childListApiCall(SharedPreference.getInstance(ChildList_Activity.this).getUser().getData().getId()).enqueue(new Callback<ChildListResponse>() {
            @Override
            public void onResponse(Call<ChildListResponse> call, Response<ChildListResponse> response) {

                hideLoader();
                JSONObject jObjError = null;
                // Only HTTP 2xx replies reach this branch; others carry their payload in errorBody
                // instead of body.
                if (response.isSuccessful()) {
                    ChildListResponse childListResponse = response.body();
                    // status true: the list is shown and rebuilt from the returned data.
                    if (childListResponse.status) {
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewChild.setVisibility(View.VISIBLE);
                        setChildList(childListResponse);

                    } else if (!childListResponse.status) {
                        // status false still shows the list, so rows from an earlier load stay
                        // visible, and the server message appears only as a toast.
                        tvNoData.setVisibility(View.GONE);
                        recyclerViewChild.setVisibility(View.VISIBLE);

                        Toast.makeText(ChildList_Activity.this, "" + childListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // A non-2xx reply is read as JSON; its "message" goes into tvNoData and
                        // the list is hidden. optString gives an empty text if the key is absent.
                        // If the body is not valid JSON, the exception is caught and the views
                        // keep their previous state.
                        jObjError = new JSONObject(response.errorBody().string());
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerViewChild.setVisibility(View.GONE);

                        tvNoData.setText("" + jObjError.optString("message"));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChildListResponse> call, Throwable t) {

                hideLoader();
                // Reached on transport errors such as no connection or a timeout; the throwable's
                // message is shown in a dialog.
                showDailogForError(t.getMessage());

            }
        });
    }

    /**
     * A new adapter is made on each successful load and replaces the old one, so the rows always
     * reflect the latest response.
     */
    private void setChildList(ChildListResponse childList) {

        ChildList_Adapter childList_adapter = new ChildList_Adapter(ChildList_Activity.this, childList.getData());
        recyclerViewChild.setAdapter(childList_adapter);


    }

    /**
     * Same as the back icon: opens Home_Activity and finishes, rather than the default back
     * behavior.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ChildList_Activity.this, Home_Activity.class);
        startActivity(intent);
        finish();
    }
}
