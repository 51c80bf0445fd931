/*
 * Shows one host's profile. When the view is created it reads the host id and name from the
 * fragment arguments, requests the host's details from the API service, and fills the bound views
 * once a reply arrives with a true status. The loader and error dialogs belong to the hosting
 * activity, so this fragment only works inside an EventByHost_Activity. The host name shown comes
 * from the arguments, while every other field comes from the response's data object.
 */
package com.talvilio.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvilio.R;
import com.talvilio.activities.EventByHost_Activity;
import com.talvilio.response.AboutHostResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutHost_Fragment extends Fragment {
    /**
     * Set in onAttach, which runs before onCreateView. The loader and error helpers cast it to
     * EventByHost_Activity, and Glide uses it to load the banner.
     */
    Context context;
    View view;
    private APIService mAPIService;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvHostName)
    TextView tvHostName;
    @BindView(R.id.tvHostCategory)
    TextView tvHostCategory;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvWebsite)
    TextView tvWebsite;
    @BindView(R.id.tvBusinessName)
    TextView tvBusinessName;
    @BindView(R.id.tvBusinessEmail)
    TextView tvBusinessEmail;
    @BindView(R.id.tvBusinessAddress)
    TextView tvBusinessAddress;

    /**
     * Both values come from the arguments and stay null when none were supplied. In that case the
     * request is sent with a null id and the name view is left empty.
     */
    String hostId;
    String hostName;

    /**
     * The service is fetched in the constructor, so it is ready before onCreateView starts the
     * request.
     */
    public AboutHost_Fragment() {
        mAPIService = ApiUtils.getAPIService();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_about_host, null);
        // Binding has to happen before the request starts, because setValue writes into these
        // bound views when the reply arrives.
        ButterKnife.bind(this, view);
        readBundle(getArguments());
        aboutHostApiCall(hostId);
        return view;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            hostId = bundle.getString("hostId");
            hostName = bundle.getString("hostName");
        }
    }


    /**
     * These three helpers cast the context to EventByHost_Activity. A host of any other type makes
     * them throw ClassCastException.
     */
    public void onShowBaseLoader() {
        ((EventByHost_Activity) context).showLoader();
    }

    public void onHideBaseLoader() {
        ((EventByHost_Activity) context).hideLoader();
    }

    public void onError(String message) {
        ((EventByHost_Activity) context).showDailogForError(message);
    }


    private void aboutHostApiCall(String hostId) {
        onShowBaseLoader();
        mAPIService.aboutHostApiCall(hostId).enqueue(new Callback<AboutHostResponse>() {
            @Override
            public void onResponse(@NonNull Call<AboutHostResponse> call, @NonNull Response<AboutHostResponse> response) {
                // A screen left before the answer (its activity destroyed) is not touched: Glide and
                // dialogs would throw for that activity.
                if (!isAdded()) {
                    return;
                }
                onHideBaseLoader();
                // A successful HTTP reply is split by the body's status flag. True fills the
                // screen. False shows the server message as a toast, where the "" + prefix prints
                // a null message as "null".
                if (response.isSuccessful()) {
                    AboutHostResponse aboutHostResponse = response.body();
                    if (aboutHostResponse.status) {
                        setValue(aboutHostResponse);

                    } else if (!aboutHostResponse.status) {
                        Toast.makeText(getActivity(), "" + aboutHostResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        // Error bodies are read as JSON with a "message" field. optString gives an
                        // empty string when the field is absent; a body that is not JSON shows the
                        // HTTP status text instead.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        onError("" + jsonObject.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onError(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AboutHostResponse> call, @NonNull Throwable t) {
                // The same guard as in onResponse applies here, so a failure that arrives after
                // the screen is gone changes nothing.
                if (!isAdded()) {
                    return;
                }
                onHideBaseLoader();
                // onFailure covers a request that never got a usable reply, such as a network
                // error. The throwable's message is shown in the activity's error dialog.
                onError(t.getMessage());
            }
        });

    }


    private void setValue(AboutHostResponse aboutHostResponse) {
        // The container becomes visible here, and only after a reply whose status is true.
        relativeLayout.setVisibility(View.VISIBLE);

        // Glide loads the banner address asynchronously into ivImage, tied to the context stored
        // in onAttach.
        Glide.with(context)
                .load(aboutHostResponse.getData().getBanner())
                .into(ivImage);

        tvHostName.setText(hostName);
        tvHostCategory.setText(aboutHostResponse.getData().getMasterCategory());
        tvAbout.setText(aboutHostResponse.getData().getAboutProvider());
        tvDescription.setText(aboutHostResponse.getData().getDescription());
        tvAddress.setText(aboutHostResponse.getData().getAddress());
        tvWebsite.setText(aboutHostResponse.getData().getWebsiteUrl());
        tvBusinessName.setText(aboutHostResponse.getData().getBusinessName());
        tvBusinessEmail.setText(aboutHostResponse.getData().getBusinessEmail());
        tvBusinessAddress.setText(aboutHostResponse.getData().getBusinessAddress());

    }
}
