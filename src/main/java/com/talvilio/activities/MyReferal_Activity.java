/*
 * Shows the referral code from the stored user and shares it as plain text. The code is read from
 * SharedPreference once, in onCreate, and is not refreshed while the screen is open. Share sends
 * an ACTION_SEND intent whose text is the share_referral_text string filled with that code and
 * GetURLs.shareWithFriends. No network request is made here.
 */
package com.talvilio.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.retrofit_api.GetURLs;

/**
 * Shows the stored user's referral code and shares it, with the app's link, through any app that
 * takes text.
 */
public class MyReferal_Activity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReferralCode)
    TextView tvReferralCode;
    @BindView(R.id.btnShare)
    Button btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_referal);
        ButterKnife.bind(this);
        // The layout supplies its own title and back arrow, so the action bar is hidden.
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getIntent();

        tvTitle.setText(getResources().getString(R.string.my_refral));

        // Declared final so the anonymous share listener can capture it; the same value is
        // displayed and shared.
        final String refferalCode = SharedPreference.getInstance(MyReferal_Activity.this).getUser().getData().getRefferalCode();
        tvReferralCode.setText(refferalCode);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(MyReferal_Activity.this);
                finish();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The code and the link are passed as format arguments to the string resource, in
                // that order.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_referral_text, refferalCode, GetURLs.shareWithFriends));
                // createChooser shows the app picker on every share instead of going straight to a
                // saved default app.
                startActivity(Intent.createChooser(shareIntent, ""));
            }
        });
    }
}
