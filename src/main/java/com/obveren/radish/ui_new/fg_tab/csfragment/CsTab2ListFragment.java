package com.obveren.radish.ui_new.fg_tab.csfragment;

import com.obveren.radish.entity.eventbus.SiteFragmentBean2;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui_new.fg_tab.adapter.CsXxPageAdapter;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * List page for the second tab: the fifth tab's list for filter group "2", under fragment id 1.
 */
public class CsTab2ListFragment extends CsTab5ListFragment {

    public CsTab2ListFragment() {
        setFragmentId(CsXxPageAdapter.PAGE_TAB2.fragmentId);
    }

    @Override
    protected String category() {
        return "2";
    }

    @Override
    protected List<SiteOrCityParams.ListBean.GyBean> rows(SiteOrCityParams.ListBean list) {
        return list.getGy_2();
    }

    @Subscribe
    public void onEvent(SiteFragmentBean2 event) {
    }
}
