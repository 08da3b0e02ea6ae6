package com.obveren.radish.ui_new.fg_tab;

import com.obveren.radish.entity.eventbus.SiteFragmentBean3;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui_new.fg_tab.adapter.PageAdapterTab;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * List page for the third tab: the fifth tab's list for filter group "3", under fragment id 2.
 */
public class Tab3ListFragment extends Tab5ListFragment {

	public Tab3ListFragment() {
		setFragmentId(PageAdapterTab.PAGE_TAB3.fragmentId);
	}

	@Override
	protected String category() {
		return "3";
	}

	@Override
	protected List<SiteOrCityParams.ListBean.GyBean> rows(SiteOrCityParams.ListBean list) {
		return list.getGy_3();
	}

	@Subscribe
	public void onEvent(SiteFragmentBean3 event) {
	}
}
