/*
 * Shows a help and support screen whose rows hand off to other apps: the dialer, an email app
 * chooser and a browser, each aimed at a contact value read from GetURLs. onCreate binds the
 * views, hides the action bar, sets the title and wires every click listener. This screen itself
 * loads and sends nothing. The back icon runs the AppUtils exit transition and then finishes the
 * activity.
 */
package com.talvilio.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.retrofit_api.GetURLs;

public class HelpAndSupport_Activity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.linearLayoutCall)
    LinearLayout linearLayoutCall;
    @BindView(R.id.linearLayoutEmail)
    LinearLayout linearLayoutEmail;
    @BindView(R.id.linearLayoutWebsite)
    LinearLayout linearLayoutWebsite;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The title text comes from string resources, so it follows the device language where a
        // translation exists.
        tvTitle.setText(getResources().getString(R.string.help_and_support));


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AppUtils.overridePendingTransitionExit(HelpAndSupport_Activity.this);
                finish();
            }
        });
        linearLayoutCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still
                // places the call, so no permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", GetURLs.helpAndSupportMobileNumber, null));
                startActivity(intent);


            }
        });
        linearLayoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with text/plain lets any app that accepts plain text respond, not
                // only email clients. The address goes into EXTRA_EMAIL as a one-item array, the
                // form that extra takes.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{GetURLs.helpAndSupportEmail});
                // Subject and body are fixed literals that the chosen app shows prefilled.
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "mail body");
                // createChooser makes the system show an app picker on every tap, here with an
                // empty title.
                startActivity(Intent.createChooser(emailIntent, ""));
            }
        });
        linearLayoutWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean validURL = URLUtil.isValidUrl(GetURLs.helpAndSupportWebsite);
                if (validURL == true) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GetURLs.helpAndSupportWebsite));
                    startActivity(browserIntent);


                }
                else
                {
                    // No scheme given, so prefix one before opening the browser
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+GetURLs.helpAndSupportWebsite));
                    startActivity(browserIntent);
                }
            }

        });
    }
}
