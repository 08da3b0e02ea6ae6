package com.obveren.radish.ui_new.fg_tab.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;

import java.util.List;

/**
 * Pager over ScrollTabHolderFragment pages, one page a class in the given order. Pages the fragment
 * manager still holds are reused by exact class, so no second instance of a page is created; each
 * page the pager asks for gets the scroll listener, if one was set before.
 */
public abstract class ScrollTabPagerAdapter extends FragmentPagerAdapter {

	protected final Context context;
	private ScrollTabHolder mListener;
	private final SparseArrayCompat<ScrollTabHolder> mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
	protected final ScrollTabHolderFragment[] fragments;

	protected ScrollTabPagerAdapter(FragmentManager fm, Context context, List<Class<? extends Fragment>> pages) {
		super(fm);
		this.context = context;
		fragments = new ScrollTabHolderFragment[pages.size()];
		for (int i = 0; i < fragments.length; i++) {
			fragments[i] = page(fm, pages.get(i));
		}
	}

	private static ScrollTabHolderFragment page(FragmentManager fm, Class<? extends Fragment> clazz) {
		List<Fragment> fs = fm.getFragments();
		if (fs != null) {
			for (Fragment f : fs) {
				if (f != null && f.getClass() == clazz) {
					return (ScrollTabHolderFragment) f;
				}
			}
		}
		try {
			return (ScrollTabHolderFragment) clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public int getCacheCount() {
		return fragments.length;
	}

	public void setTabHolderScrollingListener(ScrollTabHolder listener) {
		mListener = listener;
	}

	@Override
	public ScrollTabHolderFragment getItem(int pos) {
		ScrollTabHolderFragment fragment = fragments[pos];
		// Records a holder only for positions the pager has actually requested.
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
		return fragments.length;
	}
}
