package com.obveren.radish.ui_new.fg_tab.csfragment;

import com.obveren.radish.entity.eventbus.SiteFragmentBean3;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui_new.fg_tab.adapter.CsXxPageAdapter;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * List page for the third tab: the fifth tab's list for filter group "3", under fragment id 2.
 */
public class CsTab3ListFragment extends CsTab5ListFragment {

    public CsTab3ListFragment() {
        setFragmentId(CsXxPageAdapter.PAGE_TAB3.fragmentId);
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
