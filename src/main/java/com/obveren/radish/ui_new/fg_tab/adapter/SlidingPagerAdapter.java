package com.obveren.radish.ui_new.fg_tab.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.obveren.radish.entity.eventbus.SiteFloatBean;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of PlaceDetailsActivity over the PageAdapterTab tabs (Tab1 to Tab5ListFragment), a page a
 * tabIndex, so tabIndex values must be exactly 0..n-1 in order.
 */
public class SlidingPagerAdapter extends ScrollTabPagerAdapter {

	private SiteOrCityParams result;
	private SiteFloatBean floatBean;

	public SlidingPagerAdapter(FragmentManager fm, Context context, ViewPager pager, SiteOrCityParams result, SiteFloatBean floatBean) {
		super(fm, context, pages());
		this.result = result;
		this.floatBean = floatBean;
	}

	/** The PageAdapterTab pages in tabIndex order. */
	public static List<Class<? extends Fragment>> pages() {
		List<Class<? extends Fragment>> pages = new ArrayList<Class<? extends Fragment>>();
		for (PageAdapterTab tab : PageAdapterTab.values()) {
			pages.add(tab.clazz);
		}
		return pages;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// fromTabIndex also posts the filter event for this tab whenever floatBean is non-null, so
		// each title lookup broadcasts the filters again. An unknown position gives "".
		PageAdapterTab tab = PageAdapterTab.fromTabIndex(position, result, floatBean);
		return tab != null ? context.getText(tab.resId) : "";
	}
}
