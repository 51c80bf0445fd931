/*
 * Shows the backend's attendee page full screen in a WebView, below the layout's own title bar.
 * onCreate binds the views, styles the status bar and sets the title and back action, then loads
 * GetURLs.attendee. The back button plays the shared exit transition before finishing.
 */
package com.talvilio.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.retrofit_api.GetURLs;

/**
 * Shows the attendee page of the app's backend site. Links stay inside the WebView.
 */
public class Attendee_Activity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendee);
        ButterKnife.bind(this);
        // The layout's ivBack and tvTitle take the place of the action bar.
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status-bar icons suit a light background; the flag exists only from API 23,
            // hence the check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getIntent();

        tvTitle.setText(getResources().getString(R.string.attendee));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition is set before finish so that it applies to this exit; the system
                // back key does not go through here.
                AppUtils.overridePendingTransitionExit(Attendee_Activity.this);
                finish();
            }
        });

        // Without a client, link taps would be handed to another app. JavaScript stays off, since
        // nothing here enables it.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(GetURLs.attendee);
    }
}
