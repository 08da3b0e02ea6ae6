/*
 * Pager adapter whose pages are the CsXxPageAdapter fragment classes in declaration order. Each
 * title is looked up through CsXxPageAdapter.fromTabIndex with the stored result and floatBean, so
 * a non-null floatBean also causes a filter event to be posted every time a title is asked for.
 */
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
 * Pager over the CsXxPageAdapter tabs, a page a tabIndex, so tabIndex values must be exactly
 * 0..n-1 in order.
 */
public class CsXxAdapter extends ScrollTabPagerAdapter{
	
	private SiteOrCityParams result;
	private SiteFloatBean floatBean;
	
	public CsXxAdapter(FragmentManager fm,Context context, ViewPager pager,SiteOrCityParams result,SiteFloatBean floatBean) {
		// pages() is static because it runs inside the super call, before any field is assigned.
		super(fm, context, pages());
		this.result = result;
		this.floatBean = floatBean;
	}
	
	/** The CsXxPageAdapter pages in tabIndex order. */
	private static List<Class<? extends Fragment>> pages() {
		List<Class<? extends Fragment>> pages = new ArrayList<Class<? extends Fragment>>();
		for (CsXxPageAdapter tab : CsXxPageAdapter.values()) {
			pages.add(tab.clazz);
		}
		return pages;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		int resId = 0;
		CsXxPageAdapter tab = CsXxPageAdapter.fromTabIndex(position,result,floatBean);
		if (tab != null) {
			resId = tab.resId;
		}

		// When no tab has that index, resId stays 0 and the title is empty.
		return resId != 0 ? context.getText(resId) : "";
	}
	
}
