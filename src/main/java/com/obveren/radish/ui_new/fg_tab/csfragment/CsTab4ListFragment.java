package com.obveren.radish.ui_new.fg_tab.csfragment;

import com.obveren.radish.entity.eventbus.SiteFragmentBean4;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui_new.fg_tab.adapter.CsXxPageAdapter;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * List page for the fourth tab: the fifth tab's list for filter group "4", under fragment id 3.
 */
public class CsTab4ListFragment extends CsTab5ListFragment {

    public CsTab4ListFragment() {
        setFragmentId(CsXxPageAdapter.PAGE_TAB4.fragmentId);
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
