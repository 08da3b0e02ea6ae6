package com.obveren.radish.ui_new.fg_tab;

import com.obveren.radish.entity.eventbus.SiteFragmentBean1;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui_new.fg_tab.adapter.PageAdapterTab;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * List page for the first tab: the fifth tab's list for filter group "1", under fragment id 0.
 */
public class Tab1ListFragment extends Tab5ListFragment {

	public Tab1ListFragment() {
		setFragmentId(PageAdapterTab.PAGE_TAB1.fragmentId);
	}

	@Override
	protected String category() {
		return "1";
	}

	@Override
	protected List<SiteOrCityParams.ListBean.GyBean> rows(SiteOrCityParams.ListBean list) {
		return list.getGy_1();
	}

	@Subscribe
	public void onEvent(SiteFragmentBean1 event) {
	}
}
