package com.obveren.radish.ui_new.fg_tab;

import com.obveren.radish.entity.eventbus.SiteFragmentBean4;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui_new.fg_tab.adapter.PageAdapterTab;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * List page for the fourth tab: the fifth tab's list for filter group "4", under fragment id 3.
 */
public class Tab4ListFragment extends Tab5ListFragment {

	public Tab4ListFragment() {
		setFragmentId(PageAdapterTab.PAGE_TAB4.fragmentId);
	}

	@Override
	protected String category() {
		return "4";
	}

	@Override
	protected List<SiteOrCityParams.ListBean.GyBean> rows(SiteOrCityParams.ListBean list) {
		return list.getGy_4();
	}

	@Subscribe
	public void onEvent(SiteFragmentBean4 event) {
	}
}
