package com.obveren.radish.ui_new.fg_tab.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;

import com.obveren.radish.entity.eventbus.SiteFloatBean;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;

import java.util.List;

/**
 * Pager of PlaceDetailsActivity over the PageAdapterTab tabs (Tab1 to Tab5ListFragment). Each slot
 * of fragments is indexed by tabIndex, so tabIndex values must be exactly 0..n-1 with no repeats.
 */
public class SlidingPagerAdapter extends FragmentPagerAdapter{
	
	protected final Context context;
	private ScrollTabHolder mListener;
	private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders;
	protected final ScrollTabHolderFragment[] fragments = new ScrollTabHolderFragment[PageAdapterTab.values().length];
	private SiteOrCityParams result;
	private SiteFloatBean floatBean;
	public int getCacheCount() {
		return PageAdapterTab.values().length;
	}
	
	public SlidingPagerAdapter(FragmentManager fm,Context context, ViewPager pager,SiteOrCityParams result,SiteFloatBean floatBean) {
		super(fm);
		this.context = context;
		mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
		this.result = result;
		this.floatBean = floatBean;
		init(fm);
	}
	
	/** 初始化各个Fragment */
	private void init(FragmentManager fm) {
		for (PageAdapterTab tab : PageAdapterTab.values()) {
			ScrollTabHolderFragment fragment = null;
			try {
				// Fragments the manager already holds are reused when they match by exact class,
				// so no second instance of a tab is created.
				List<Fragment> fs = fm.getFragments();
				if (fs != null) {
					for (Fragment f : fs) {
						if(f.getClass() == tab.clazz){
							fragment = (ScrollTabHolderFragment) f;
							break;
						}
					}
				}
				
				if(fragment == null)
					fragment = (ScrollTabHolderFragment) tab.clazz.newInstance();
				
				fragments[tab.tabIndex] = fragment;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setTabHolderScrollingListener(ScrollTabHolder listener){
		mListener = listener;
	}

	@Override
	public ScrollTabHolderFragment getItem(int pos) {

		ScrollTabHolderFragment fragment = fragments[pos];
		// Records a holder only for positions the pager has actually requested. The listener is
		// attached only if it was set before this call.
		mScrollTabHolders.put(pos, fragment);

		if (mListener != null) {
			fragment.setScrollTabHolder(mListener);
		}

		 return fragment;
	}

	public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders(){
		return mScrollTabHolders;
	}

	@Override
	public int getCount() {
		return PageAdapterTab.values().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		int resId = 0;
		// fromTabIndex also posts the filter event for this tab whenever floatBean is non-null, so
		// each title lookup broadcasts the filters again. An unknown position gives "".
		PageAdapterTab tab = PageAdapterTab.fromTabIndex(position,result,floatBean);
		if (tab != null) {
			resId = tab.resId;
		}

		return resId != 0 ? context.getText(resId) : "";
	}
	
}
