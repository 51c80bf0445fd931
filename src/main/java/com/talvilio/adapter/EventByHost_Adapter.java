/*
 * Backs a three-page swipe view for one host, with paid events at position 0, unpaid events at 1
 * and an about page at 2. Every page receives the same hostId and hostName through its arguments.
 */
package com.talvilio.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvilio.Fragment.AboutHost_Fragment;
import com.talvilio.Fragment.PaidEvent_Fragment;
import com.talvilio.Fragment.UnPaidEvent_Fragment;

public class EventByHost_Adapter extends FragmentStatePagerAdapter {
    String hostId, hostName;
    public EventByHost_Adapter(FragmentManager fm, String hostId, String hostName) {
        super(fm);
        this.hostId = hostId;
        this.hostName = hostName;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new PaidEvent_Fragment();
                break;
            case 1:
                fragment = new UnPaidEvent_Fragment();
                break;
            case 2:
                fragment = new AboutHost_Fragment();
                break;
        }
        // A new Bundle is built for each page, so pages never share one arguments object.
        Bundle data = new Bundle();
        data.putString("hostId", hostId);
        data.putString("hostName", hostName);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getCount() {
        // Matches the three cases in getItem, the only positions that assign a fragment.
        return 3;
    }

}
