/*
 * Maps five pager positions to a fragment class and a title string; fragmentId always equals
 * tabIndex. fromTabIndex searches the constants linearly. When floatBean is non-null, it copies
 * floatBean's five filter fields into the event class for that index (SiteFragmentBean1 to 5) and
 * posts it on the default EventBus before returning the constant. An unknown index posts nothing
 * and returns null. The result argument is not read here.
 */
package com.obveren.radish.ui_new.fg_tab.adapter;

import android.support.v4.app.Fragment;

import com.obveren.radish.R;
import com.obveren.radish.entity.eventbus.SiteFloatBean;
import com.obveren.radish.entity.eventbus.SiteFragmentBean1;
import com.obveren.radish.entity.eventbus.SiteFragmentBean2;
import com.obveren.radish.entity.eventbus.SiteFragmentBean3;
import com.obveren.radish.entity.eventbus.SiteFragmentBean4;
import com.obveren.radish.entity.eventbus.SiteFragmentBean5;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui_new.fg_tab.csfragment.CsTab1ListFragment;
import com.obveren.radish.ui_new.fg_tab.csfragment.CsTab2ListFragment;
import com.obveren.radish.ui_new.fg_tab.csfragment.CsTab3ListFragment;
import com.obveren.radish.ui_new.fg_tab.csfragment.CsTab4ListFragment;
import com.obveren.radish.ui_new.fg_tab.csfragment.CsTab5ListFragment;

import de.greenrobot.event.EventBus;

public enum CsXxPageAdapter {
	
    PAGE_TAB1(0, CsTab1ListFragment.class,R.string.page_tab1),
    PAGE_TAB2(1, CsTab2ListFragment.class,R.string.page_tab2),
    PAGE_TAB3(2, CsTab3ListFragment.class,R.string.page_tab3),
    PAGE_TAB4(3, CsTab4ListFragment.class,R.string.page_tab4),
    PAGE_TAB5(4,CsTab5ListFragment.class,R.string.page_tab5);
    public final int tabIndex;
    public final Class<? extends Fragment> clazz;
    public final int fragmentId;
	/**
	 * Title string resource, read by CsXxAdapter.getPageTitle.
	 */
	public int resId;
	
	CsXxPageAdapter(int index, Class<? extends Fragment> clazz,int resId) {
		tabIndex = index;
		this.clazz = clazz;
		this.resId = resId;
		// Fragment id and tab index come from the same argument, so they cannot differ.
		fragmentId = index;
	}
	
	public static final CsXxPageAdapter fromTabIndex(int tabIndex,SiteOrCityParams result,SiteFloatBean floatBean) {
		for (CsXxPageAdapter tab : values()) {
			if (tab.tabIndex == tabIndex) {
				// Without floatBean the call is a plain lookup.
				if(null!=floatBean){
					// Each branch copies the same fields and differs only in the event class, so
					// each subscriber receives only its own tab's event.
					if(tabIndex==0){
						SiteFragmentBean1 siteFragmentBean1 = new SiteFragmentBean1();
						siteFragmentBean1.setSite(floatBean.getSite());
						siteFragmentBean1.setCityCode(floatBean.getCityCode());
						siteFragmentBean1.setSite_two(floatBean.getSite_two());
						siteFragmentBean1.setTime(floatBean.getTime());
						siteFragmentBean1.setType(floatBean.getType());
						EventBus.getDefault().post(siteFragmentBean1);
					}
					else if(tabIndex==1){
						SiteFragmentBean2 siteFragmentBean2 = new SiteFragmentBean2();
						siteFragmentBean2.setSite(floatBean.getSite());
						siteFragmentBean2.setCityCode(floatBean.getCityCode());
						siteFragmentBean2.setSite_two(floatBean.getSite_two());
						siteFragmentBean2.setTime(floatBean.getTime());
						siteFragmentBean2.setType(floatBean.getType());
						EventBus.getDefault().post(siteFragmentBean2);
					}
					else if(tabIndex==2){
						SiteFragmentBean3 siteFragmentBean3 = new SiteFragmentBean3();
						siteFragmentBean3.setSite(floatBean.getSite());
						siteFragmentBean3.setCityCode(floatBean.getCityCode());
						siteFragmentBean3.setSite_two(floatBean.getSite_two());
						siteFragmentBean3.setTime(floatBean.getTime());
						siteFragmentBean3.setType(floatBean.getType());
						EventBus.getDefault().post(siteFragmentBean3);
					}
					else if(tabIndex==3){
						SiteFragmentBean4 siteFragmentBean4 = new SiteFragmentBean4();
						siteFragmentBean4.setSite(floatBean.getSite());
						siteFragmentBean4.setCityCode(floatBean.getCityCode());
						siteFragmentBean4.setSite_two(floatBean.getSite_two());
						siteFragmentBean4.setTime(floatBean.getTime());
						siteFragmentBean4.setType(floatBean.getType());
						EventBus.getDefault().post(siteFragmentBean4);
					}
					else if(tabIndex==4){
						SiteFragmentBean5 siteFragmentBean5 = new SiteFragmentBean5();
						siteFragmentBean5.setSite(floatBean.getSite());
						siteFragmentBean5.setCityCode(floatBean.getCityCode());
						siteFragmentBean5.setSite_two(floatBean.getSite_two());
						siteFragmentBean5.setTime(floatBean.getTime());
						siteFragmentBean5.setType(floatBean.getType());
						EventBus.getDefault().post(siteFragmentBean5);
					}
				}

				// The constant is returned whether or not an event was posted.
				return tab;
			}
		}
		return null;
	}

}
