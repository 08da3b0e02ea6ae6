package com.obveren.radish.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the given fragments, in list order; the tab texts are set by the screen.
 */
public class SitedtailsViewpageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public SitedtailsViewpageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
