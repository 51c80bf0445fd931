/*
 * Shows one host's events in a three-page pager: paid events at 0, unpaid at 1 and information
 * about the host at 2. The host id and name are read from the launching Intent before the adapter
 * is built, because the adapter receives them only at construction. Each label jumps to its page,
 * and the page listener keeps the title and the three label colors in step. The pager is built
 * once, in onCreate. The back icon applies the exit transition and finishes.
 */
package com.talvilio.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.adapter.EventByHost_Adapter;

public class  EventByHost_Activity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPaidEvent)
    TextView tvPaidEvent;
    @BindView(R.id.tvUnpaidEvent)
    TextView tvUnpaidEvent;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvAboutHost)
    TextView tvAboutHost;
    EventByHost_Adapter adapter;
    /**
     * Both are null if the launching Intent did not supply them, and they are passed to the
     * adapter as they are.
     */
    String hostId, hostName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_by_host);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        Intent intent = getIntent();
        hostId = intent.getStringExtra("hostId");
        hostName = intent.getStringExtra("hostName");
        // Must come after the extras are read, or the adapter gets null host values.
        initViewPager();
        tvPaidEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvTitle.setText(getResources().getString(R.string.paid_event));
                // As in the other labels, the title is set here because onPageSelected does not
                // fire when the page is already selected.
                viewPager.setCurrentItem(0);

            }
        });
        tvUnpaidEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvTitle.setText(getResources().getString(R.string.unpaid_event));
                viewPager.setCurrentItem(1);
            }
        });

        tvAboutHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvTitle.setText(getResources().getString(R.string.about_host));
                // Position 2 is the about-host page; the adapter must supply at least three pages
                // for this jump to land there.
                viewPager.setCurrentItem(2);
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("ResourceAsColor")
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onPageSelected(int position) {

                // Whichever page is selected gets a white label and the other two get the heading
                // color. For example, on position 2 only tvAboutHost turns white.
                if (position == 0) {
                    tvTitle.setText(getResources().getString(R.string.paid_event));
                    tvPaidEvent.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorWhite));
                    tvUnpaidEvent.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorHeading));
                    tvAboutHost.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorHeading));
                } else if (position == 1) {
                    tvTitle.setText(getResources().getString(R.string.unpaid_event));
                    tvPaidEvent.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorHeading));
                    tvUnpaidEvent.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorWhite));
                    tvAboutHost.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorHeading));

                } else if (position == 2) {
                    tvTitle.setText(getResources().getString(R.string.about_host));
                    tvPaidEvent.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorHeading));
                    tvUnpaidEvent.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorHeading));
                    tvAboutHost.setTextColor(ContextCompat.getColor(EventByHost_Activity.this,R.color.colorWhite));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the app's shared exit transition before closing, as the event list screen
                // does.
                AppUtils.overridePendingTransitionExit(EventByHost_Activity.this);
                finish();

            }
        });
    }

    private void initViewPager() {
        // The title is reset to the paid-event text because the pager starts on page 0 with a
        // newly set adapter.
        tvTitle.setText(getResources().getString(R.string.paid_event));
        adapter = new EventByHost_Adapter(getSupportFragmentManager(), hostId, hostName);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }


}
