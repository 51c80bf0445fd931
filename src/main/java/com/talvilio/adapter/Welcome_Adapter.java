/*
 * Supplies the pages of a welcome ViewPager, one per entry in three parallel resource arrays: an
 * image, a heading string and a second line of text. getCount follows mResources, instantiateItem
 * inflates row_welcome, fills it from the arrays at the page position and adds it to the
 * container, and destroyItem removes that same view again.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.talvilio.R;

public class Welcome_Adapter  extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * The three arrays are read with the same index, so they must keep the same length; a shorter
     * text array throws ArrayIndexOutOfBoundsException on the last page.
     */
    int [] mResources={
            R.drawable.welcome_screen_img1,
            R.drawable.welcome_screen_img2,
            R.drawable.welcome_screen_img3
    };

    int [] mstring1 ={
            R.string.event_collection,
            R.string.connect_follow,
            R.string.book_share
    };

    int [] mString2={
            R.string.discover_new_things,
            R.string.connect_your_friends,
            R.string.book_event_easy
    };

    public Welcome_Adapter( Context context) {
        mContext=context;
        mLayoutInflater= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated view itself, so an identity check is enough; the cast
        // requires the root of row_welcome to be a RelativeLayout.
        return  view==((RelativeLayout)object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView=mLayoutInflater.inflate(R.layout.row_welcome, container,false);

        ImageView imageView=itemView.findViewById(R.id.imageView);
        TextView tvOne=itemView.findViewById(R.id.tvOne);
        TextView tvTwo=itemView.findViewById(R.id.tvTwo);

        imageView.setImageResource(mResources[position]);
        tvOne.setText(mstring1[position]);
        tvTwo.setText(mString2[position]);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((RelativeLayout)object);

    }


}
