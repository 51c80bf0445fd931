/*
 * Shows events in a two-page pager, with paid events at position 0 and unpaid at 1, and keeps the
 * header title and label colors in step with the selected page. The filter row opens
 * Filter_Activity for a result with request code 1. A RESULT_OK reply copies fourteen string
 * extras into the filter fields. onResume then builds a new adapter from those fields, so the
 * filters reach the pages through that shared state, not through direct calls. The two labels
 * switch pages, and the back icon closes the screen with an exit transition.
 */
package com.talvilio.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.adapter.EventActivity_Adapter;

public class EventActivity_Activity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.linearLayoutFilter)
    LinearLayout linearLayoutFilter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPaidEvent)
    TextView tvPaidEvent;
    @BindView(R.id.tvUnpaidEvent)
    TextView tvUnpaidEvent;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    EventActivity_Adapter adapter;


    /**
     * All fourteen filter fields start null, so the first build passes no filters. getStringExtra
     * also returns null for an absent key, so a result lacking a key clears that filter.
     */
    String jsArrayCategory = null;
    String jsArrayProvider = null;
    String latDistance = null;
    String lngDistance = null;
    String seekValue = null;
    String latNeighbourhood = null;
    String lngNeighbourhood = null;
    String startTime = null;
    String endTime = null;
    String jsArrayAgeMin = null;
    String jsArrayAgeMax = null;
    String jsArrayAgeAttr = null;
    String neighbourhoodAddress = null;
    String distanceAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_activity);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        // onResume runs right after onCreate and calls initViewPager again, so on first launch the
        // adapter is built twice.
        initViewPager();
        tvPaidEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitle.setText(getResources().getString(R.string.paid_event));
                // onPageSelected fires only when the page actually changes, so the title is set
                // here too for a click on the page already shown; colors are updated only by the
                // listener.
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

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("ResourceAsColor")
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onPageSelected(int position) {

                // The selected label turns white and the other takes the heading color. Any
                // position other than 0 or 1 changes nothing.
                if (position == 0) {
                    tvTitle.setText(getResources().getString(R.string.paid_event));
                    tvPaidEvent.setTextColor(ContextCompat.getColor(EventActivity_Activity.this, R.color.colorWhite));
                    tvUnpaidEvent.setTextColor(ContextCompat.getColor(EventActivity_Activity.this, R.color.colorHeading));
                } else if (position == 1) {
                    tvTitle.setText(getResources().getString(R.string.unpaid_event));

                    tvPaidEvent.setTextColor(ContextCompat.getColor(EventActivity_Activity.this, R.color.colorHeading));
                    tvUnpaidEvent.setTextColor(ContextCompat.getColor(EventActivity_Activity.this, R.color.colorWhite));

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.overridePendingTransitionExit(EventActivity_Activity.this);
                finish();

            }
        });

        linearLayoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EventActivity_Activity.this, Filter_Activity.class);
                // Request code 1 must match the check in onActivityResult, or the filter values
                // are never read.
                startActivityForResult(intent, 1);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

            // A cancelled filter screen, for example via back, does not give RESULT_OK, so the
            // previous filter values are kept and reused on resume.
            if (resultCode == Activity.RESULT_OK) {

                if (requestCode == 1) {

                    // The extra keys must match those Filter_Activity puts into its result Intent;
                    // values stay raw strings and are handed to the adapter unparsed.
                    jsArrayCategory = data.getStringExtra("jsArrayCategory");
                    jsArrayProvider = data.getStringExtra("jsArrayProvider");
                    latDistance = data.getStringExtra("latDistance");
                    lngDistance = data.getStringExtra("lngDistance");
                    seekValue = data.getStringExtra("seekValue");
                    latNeighbourhood = data.getStringExtra("latNeighbourhood");
                    lngNeighbourhood = data.getStringExtra("lngNeighbourhood");
                    startTime = data.getStringExtra("startTime");
                    endTime = data.getStringExtra("endTime");
                    jsArrayAgeMin = data.getStringExtra("jsArrayAgeMin");
                    jsArrayAgeMax = data.getStringExtra("jsArrayAgeMax");
                    jsArrayAgeAttr = data.getStringExtra("jsArrayAgeAttr");
                    neighbourhoodAddress = data.getStringExtra("neighbourhoodAddress");
                    distanceAddress = data.getStringExtra("distanceAddress");

                }

            }
        }
    }

    /**
     * The pager is rebuilt on each resume, after any filter result has arrived, from whatever the
     * filter fields hold at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initViewPager();
    }

    /**
     * initialize view pager with the current filter values
     */
    private void initViewPager() {


        tvTitle.setText(getResources().getString(R.string.paid_event));
        // Every call creates a fresh adapter, so the pages are rebuilt from the current fields. The
        // page shown before is selected again; for the unpaid page onPageSelected sets its title.
        int currentItem = viewPager.getCurrentItem();
        // The arguments are all strings, so a change in their order still compiles. Besides the
        // fixed "0", they must stay in the same order as the adapter's constructor parameters,
        // which is also the order the fields are declared in.
        adapter = new EventActivity_Adapter(getSupportFragmentManager(), "0", jsArrayCategory, jsArrayProvider, latDistance, lngDistance, seekValue, latNeighbourhood, lngNeighbourhood, startTime, endTime, jsArrayAgeMin, jsArrayAgeMax, jsArrayAgeAttr, neighbourhoodAddress, distanceAddress);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(currentItem, false);


    }


}
