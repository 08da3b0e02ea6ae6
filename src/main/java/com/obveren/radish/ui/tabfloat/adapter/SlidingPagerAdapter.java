package com.obveren.radish.ui.tabfloat.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;

import com.obveren.radish.R;
import com.obveren.radish.entity.eventbus.SiteFloatBean;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui.tabfloat.fragment.Tab7ListFragment;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;
import com.obveren.radish.ui_new.fg_tab.adapter.PageAdapterTab;

import java.util.List;

/**
 * Pager of the site feed: the five category pages of PageAdapterTab (pages 0 to 4) and the
 * group "7" page (page 5). Each page gets its page index as fragment id, so its scroll callbacks
 * name the page they come from.
 */
public class SlidingPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = PageAdapterTab.values().length + 1;
    private static final int PAGE_TAB7 = PageAdapterTab.values().length;

    protected final Context context;
    private ScrollTabHolder mListener;
    private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders;
    protected final ScrollTabHolderFragment[] fragments = new ScrollTabHolderFragment[PAGE_COUNT];
    private SiteOrCityParams result;
    private SiteFloatBean floatBean;

    public SlidingPagerAdapter(FragmentManager fm, Context context, ViewPager pager, SiteOrCityParams result, SiteFloatBean floatBean) {
        super(fm);
        this.context = context;
        mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
        this.result = result;
        this.floatBean = floatBean;
        init(fm);
    }

    public int getCacheCount() {
        return PAGE_COUNT;
    }

    /** Reuses the pages the fragment manager still holds; creates the others. */
    private void init(FragmentManager fm) {
        for (int i = 0; i < PAGE_COUNT; i++) {
            Class<? extends Fragment> clazz = i == PAGE_TAB7 ? Tab7ListFragment.class : PageAdapterTab.values()[i].clazz;
            ScrollTabHolderFragment fragment = null;
            List<Fragment> fs = fm.getFragments();
            if (fs != null) {
                for (Fragment f : fs) {
                    if (f != null && f.getClass() == clazz) {
                        fragment = (ScrollTabHolderFragment) f;
                        break;
                    }
                }
            }
            try {
                if (fragment == null) {
                    fragment = (ScrollTabHolderFragment) clazz.newInstance();
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (fragment != null) {
                fragment.setFragmentId(i);
            }
            fragments[i] = fragment;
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
        return PAGE_COUNT;
    }

    /**
     * The title of a category page; looking it up also hands that page the current filters
     * (PageAdapterTab.fromTabIndex posts them).
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == PAGE_TAB7) {
            return context.getText(R.string.page_tab7);
        }
        PageAdapterTab tab = PageAdapterTab.fromTabIndex(position, result, floatBean);
        return tab != null ? context.getText(tab.resId) : "";
    }
}
