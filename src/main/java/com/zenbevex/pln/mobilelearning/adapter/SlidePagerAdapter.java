/*
 * Supplies fragment pages to a ViewPager, one SlideFragment for each banner in the list, built
 * from that banner's urlImage. The list is given through setListBanner after construction, and it
 * must be non-null before the pager calls getCount or getItem.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.fragment.SlideFragment;
import com.zenbevex.pln.mobilelearning.model.BannerItem;

import java.util.ArrayList;

public class SlidePagerAdapter extends FragmentPagerAdapter {

    public static int[] images = {
            R.drawable.slide_1, R.drawable.slide_2,
            R.drawable.slide_3};

    private ArrayList<BannerItem> listBanner;

    public ArrayList<BannerItem> getListBanner() {
        return listBanner;
    }

    public void setListBanner(ArrayList<BannerItem> listBanner) {
        this.listBanner = listBanner;
    }

    public SlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter reuses a fragment already held by the FragmentManager for a
        // position, so this runs only when no fragment exists for index i.
        return SlideFragment.newInstance(listBanner.get(i).urlImage);
    }

    @Override
    public int getCount() {
        return listBanner.size();
    }
}
