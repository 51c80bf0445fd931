/*
 * Shows the welcome screen: a ViewPager filled by Welcome_Adapter, a row of dot indicators built
 * to match its page count, and a text button that moves on to login. onCreate inflates the layout,
 * builds one ImageView dot per page and marks dot 0 active. The page-change listener then repaints
 * the dots so only the selected page's dot is active. The dots array and dotscount are shared
 * between onCreate and that listener, so they must be filled before the first page change.
 * MyTimer, when run, steps the pager forward on the UI thread.
 */
package com.talvilio.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.talvilio.R;
import com.talvilio.adapter.Welcome_Adapter;

import java.util.Timer;
import java.util.TimerTask;

public class Welcome_Activity extends AppCompatActivity {

    ViewPager mViewPager;
    Intent intent;
    TextView tvGetStarted;
    LinearLayout sliderDotspanel;
    /**
     * Equals the adapter's page count; dots holds one indicator per page, with the array index
     * matching the page position.
     */
    private int dotscount;
    private ImageView[] dots;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The light status bar flag exists only from API 23 (M) on, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //Light status bar with dark icons
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();

       mViewPager = findViewById(R.id.viewPage);
        tvGetStarted = findViewById(R.id.tvGetStarted);
        sliderDotspanel = findViewById(R.id.SliderDots);

        Welcome_Adapter welcomeAdapter = new Welcome_Adapter(this);
        mViewPager.setAdapter(welcomeAdapter);

        dotscount = welcomeAdapter.getCount();
        dots = new ImageView[dotscount];

        // Each dot gets wrap-content size and zero margins, so any spacing between dots comes from
        // the drawables themselves.
        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_nonactive_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, 0, 0, 0);

            sliderDotspanel.addView(dots[i], params);
        }
        // The pager opens on page 0, so that dot is lit here; this indexing needs the adapter to
        // report at least one page.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_active_dot));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every dot is reset to inactive before the selected one is lit, e.g. moving to
                // page 2 of 4 leaves dots 0, 1 and 3 inactive.
                for (int i = 0; i < dotscount; i++){
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_nonactive_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        new Timer();
        tvGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Welcome_Activity.this, Login_Activity.class);
                // NEW_TASK together with CLEAR_TASK discards the current task, so pressing back on
                // the login screen does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Each run moves the pager one step through pages 0, 1, 2, 3 and back to 0; any other current
     * item is left unchanged. A TimerTask runs on the Timer's own thread, so the page change is
     * posted to the UI thread, where views may be touched.
     */
    public class MyTimer extends TimerTask {


        @Override
        public void run() {

            Welcome_Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mViewPager.getCurrentItem() == 0) {

                        mViewPager.setCurrentItem(1);

                    } else if (mViewPager.getCurrentItem() == 1) {

                        mViewPager.setCurrentItem(2);

                    } else if (mViewPager.getCurrentItem() == 2) {

                        mViewPager.setCurrentItem(3);

                    } else if (mViewPager.getCurrentItem() == 3) {

                        mViewPager.setCurrentItem(0);

                    }

                }
            });
        }
    }
}
