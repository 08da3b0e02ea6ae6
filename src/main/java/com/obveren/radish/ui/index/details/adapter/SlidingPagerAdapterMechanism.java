package com.obveren.radish.ui.index.details.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;

import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;

import java.util.List;

/**
 * Pager of an organisation's profile tabs listed in PageAdapterTabMechanism (信息, 公告). Looking
 * up a page title also hands that page the organisation's id (fromTabIndex posts it).
 */
public class SlidingPagerAdapterMechanism extends FragmentPagerAdapter {

    protected final Context context;
    private ScrollTabHolder mListener;
    private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders;
    protected final ScrollTabHolderFragment[] fragments = new ScrollTabHolderFragment[PageAdapterTabMechanism.values().length];
    private String id;

    public SlidingPagerAdapterMechanism(FragmentManager fm, Context context, ViewPager pager, String id) {
        super(fm);
        this.context = context;
        this.id = id;
        mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
        init(fm);
    }

    public int getCacheCount() {
        return PageAdapterTabMechanism.values().length;
    }

    private void init(FragmentManager fm) {
        for (PageAdapterTabMechanism tab : PageAdapterTabMechanism.values()) {
            ScrollTabHolderFragment fragment = null;
            List<Fragment> fs = fm.getFragments();
            if (fs != null) {
                for (Fragment f : fs) {
                    if (f != null && f.getClass() == tab.clazz) {
                        fragment = (ScrollTabHolderFragment) f;
                        break;
                    }
                }
            }
            try {
                if (fragment == null) {
                    fragment = (ScrollTabHolderFragment) tab.clazz.newInstance();
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            fragments[tab.tabIndex] = fragment;
        }
    }

    public void setTabHolderScrollingListener(ScrollTabHolder listener) {
        mListener = listener;
    }

    @Override
    public Fragment getItem(int pos) {
        ScrollTabHolderFragment fragment = fragments[pos];
        mScrollTabHolders.put(pos, fragment);
        if (mListener != null) {
            fragment.setScrollTabHolder(mListener);
        }
        return fragment;
    }

    public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
        return mScrollTabHolders;
    }

    @Override
    public int getCount() {
        return PageAdapterTabMechanism.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PageAdapterTabMechanism tab = PageAdapterTabMechanism.fromTabIndex(position, id);
        return tab != null ? context.getText(tab.resId) : "";
    }
}
