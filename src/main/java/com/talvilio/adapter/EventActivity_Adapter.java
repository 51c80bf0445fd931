/*
 * Backs a two-page swipe view of events: page 0 is a PaidEventByActivity_Fragment and page 1 an
 * UnPaidEventByActivity_Fragment. The constructor keeps the filter strings it is given. For each
 * page it builds, getItem copies them into a new Bundle, so both pages get the same filter values
 * under the same keys.
 */
package com.talvilio.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvilio.Fragment.PaidEventByActivity_Fragment;
import com.talvilio.Fragment.UnPaidEventByActivity_Fragment;

public class EventActivity_Adapter extends FragmentStatePagerAdapter {
    /**
     * Filter values are kept as plain strings and passed on unchanged; any that is null is stored
     * as null in the page's arguments.
     */
    String Id, jsArrayCategory = null, jsArrayProvider = null, latDistance = null, lngDistance = null, seekValue = null, latNeighbourhood = null, lngNeighbourhood = null, startTime = null, endTime = null, jsArrayAgeMin = null, jsArrayAgeMax = null, jsArrayAgeAttr = null, neighbourhoodAddress = null, distanceAddress = null;

    public EventActivity_Adapter(FragmentManager fm, String Id, String jsArrayCategory, String jsArrayProvider, String latDistance, String lngDistance, String seekValue, String latNeighbourhood, String lngNeighbourhood, String startTime, String endTime, String jsArrayAgeMin, String jsArrayAgeMax, String jsArrayAgeAttr, String neighbourhoodAddress, String distanceAddress) {
        super(fm);
        this.Id = Id;
        this.jsArrayCategory = jsArrayCategory;
        this.jsArrayProvider = jsArrayProvider;
        this.latDistance = latDistance;
        this.lngDistance = lngDistance;
        this.seekValue = seekValue;
        this.latNeighbourhood = latNeighbourhood;
        this.lngNeighbourhood = lngNeighbourhood;
        this.startTime = startTime;
        this.endTime = endTime;
        this.jsArrayAgeMin = jsArrayAgeMin;
        this.jsArrayAgeMax = jsArrayAgeMax;
        this.jsArrayAgeAttr = jsArrayAgeAttr;
        this.neighbourhoodAddress = neighbourhoodAddress;
        this.distanceAddress = distanceAddress;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {

            case 0:
                fragment = new PaidEventByActivity_Fragment();
                break;
            case 1:

                fragment = new UnPaidEventByActivity_Fragment();


                break;

        }
        // Each key is the field's own name, and a page must read a value under exactly that key.
        Bundle data = new Bundle();
        data.putString("jsArrayCategory", jsArrayCategory);
        data.putString("jsArrayProvider", jsArrayProvider);
        data.putString("latDistance", latDistance);
        data.putString("lngDistance", lngDistance);
        data.putString("seekValue", seekValue);
        data.putString("latNeighbourhood", latNeighbourhood);
        data.putString("lngNeighbourhood", lngNeighbourhood);
        data.putString("startTime", startTime);
        data.putString("endTime", endTime);
        data.putString("jsArrayAgeMin", jsArrayAgeMin);
        data.putString("jsArrayAgeMax", jsArrayAgeMax);
        data.putString("jsArrayAgeAttr", jsArrayAgeAttr);
        data.putString("neighbourhoodAddress", neighbourhoodAddress);
        data.putString("distanceAddress", distanceAddress);
        // Arguments are attached before the fragment goes back to the pager, because they must be
        // set before it is added; this also lets them survive when the page is recreated.
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the switch in getItem, where only positions 0 and 1 assign a
        // fragment.
        return 2;
    }
}
