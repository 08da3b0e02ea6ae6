/*
 * Maps each of two tab positions to the fragment class and title string resource for that tab, and
 * gives a lookup by position. fromTabIndex returns the entry whose tabIndex matches. When it is
 * given a non-null id, it first posts that id on the default EventBus: a MechanismNewsEvent for
 * tab 0 and a MechanismNoticeEvent for tab 1. This is how a subscribed tab fragment learns which
 * id to query. fragmentId always equals tabIndex.
 */
package com.obveren.radish.ui.index.details.adapter;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.obveren.radish.R;
import com.obveren.radish.entity.eventbus.MechanismNewsEvent;
import com.obveren.radish.entity.eventbus.MechanismNoticeEvent;
import com.obveren.radish.ui.index.details.fragment.Tab1NewsListFragment;
import com.obveren.radish.ui.index.details.fragment.Tab2NewsListFragment;

import de.greenrobot.event.EventBus;

public enum PageAdapterTabMechanism {

	PAGE_TAB1_NOTICE(0,
			Tab1NewsListFragment.class, R.string.page_tab1_news),

	PAGE_TAB2_NOTICE(1,
			Tab2NewsListFragment.class, R.string.page_tab2_news);
	
	public final int tabIndex;

	public final int fragmentId;

	public final Class<? extends Fragment> clazz;

	public final int resId;

	private PageAdapterTabMechanism(int tabIndex,
			Class<? extends Fragment> clazz, int resId) {

		Log.e("============","PageAdapterTabMechanism");
		this.tabIndex = tabIndex;
		this.clazz = clazz;
		this.resId = resId;
		this.fragmentId = tabIndex;

	}

	/**
	 * Returns null and posts nothing when no entry has the given tabIndex. A null id also skips
	 * posting.
	 */
	public static final PageAdapterTabMechanism fromTabIndex(int tabIndex,String id) {
		for (PageAdapterTabMechanism page : PageAdapterTabMechanism.values()) {
			if (page.tabIndex == tabIndex) {
				if (id != null) {
					if (tabIndex == 0) {
						Log.e("==========","发送的idevent0:"+id);
						MechanismNewsEvent event = new MechanismNewsEvent(id);
						EventBus.getDefault().post(event);
					}else if (tabIndex == 1){
						Log.e("==========","发送的idevent1:"+id);
						MechanismNoticeEvent event = new MechanismNoticeEvent(id);
						EventBus.getDefault().post(event);
					}
				}
				return page;
			}
		}
		return null;
	}
}
