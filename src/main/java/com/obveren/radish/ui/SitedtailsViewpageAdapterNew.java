/*
 * Holds the pages of a tab pager whose fragment list can be cleared and refilled.
 */
package com.obveren.radish.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with one title each (titles[i] is the tab text of page i); the fragments
 * are filled in with addData.
 */
public class SitedtailsViewpageAdapterNew extends FragmentPagerAdapter {

    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Added to each position to form the item id. cleatData moves it past every id already handed
     * out, so after 3 pages are cleared the new page 0 gets id 3 and a fresh fragment, not the one
     * FragmentPagerAdapter kept for id 0.
     */
    private long baseId = 0;

    public SitedtailsViewpageAdapterNew(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    public void cleatData() {
        baseId += fragments.size();
        fragments.clear();
        notifyDataSetChanged();
    }

    public void addData(ArrayList<Fragment> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments no longer in the list report POSITION_NONE, so the pager removes them after
        // notifyDataSetChanged.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
