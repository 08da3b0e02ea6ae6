package com.obveren.radish.ui.tabfloat.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.obveren.radish.R;
import com.obveren.radish.entity.eventbus.SiteFloatBean;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui.tabfloat.fragment.Tab7ListFragment;
import com.obveren.radish.ui_new.fg_tab.adapter.PageAdapterTab;
import com.obveren.radish.ui_new.fg_tab.adapter.ScrollTabPagerAdapter;

import java.util.List;

/**
 * Pager of the site feed: the five category pages of PageAdapterTab (pages 0 to 4) and the
 * group "7" page (page 5). Each page gets its page index as fragment id, so its scroll callbacks
 * name the page they come from.
 */
public class SlidingPagerAdapter extends ScrollTabPagerAdapter {

    private static final int PAGE_TAB7 = PageAdapterTab.values().length;

    private SiteOrCityParams result;
    private SiteFloatBean floatBean;

    public SlidingPagerAdapter(FragmentManager fm, Context context, ViewPager pager, SiteOrCityParams result, SiteFloatBean floatBean) {
        super(fm, context, pages());
        this.result = result;
        this.floatBean = floatBean;
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragments[i].setFragmentId(i);
            }
        }
    }

    private static List<Class<? extends Fragment>> pages() {
        List<Class<? extends Fragment>> pages = com.obveren.radish.ui_new.fg_tab.adapter.SlidingPagerAdapter.pages();
        pages.add(Tab7ListFragment.class);
        return pages;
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
