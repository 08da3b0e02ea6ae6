package com.obveren.radish.ui.index.details.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.obveren.radish.ui_new.fg_tab.adapter.ScrollTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of an organisation's profile tabs listed in PageAdapterTabMechanism (信息, 公告). Looking
 * up a page title also hands that page the organisation's id (fromTabIndex posts it).
 */
public class SlidingPagerAdapterMechanism extends ScrollTabPagerAdapter {

    private String id;

    public SlidingPagerAdapterMechanism(FragmentManager fm, Context context, ViewPager pager, String id) {
        super(fm, context, pages());
        this.id = id;
    }

    private static List<Class<? extends Fragment>> pages() {
        List<Class<? extends Fragment>> pages = new ArrayList<Class<? extends Fragment>>();
        for (PageAdapterTabMechanism tab : PageAdapterTabMechanism.values()) {
            pages.add(tab.clazz);
        }
        return pages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PageAdapterTabMechanism tab = PageAdapterTabMechanism.fromTabIndex(position, id);
        return tab != null ? context.getText(tab.resId) : "";
    }
}
