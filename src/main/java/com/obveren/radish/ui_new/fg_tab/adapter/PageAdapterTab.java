/*
 * Maps five pager positions to a Tab fragment class and a title string; fragmentId always equals
 * tabIndex, and Tab5ListFragment takes its id from PAGE_TAB5. fromTabIndex searches the constants
 * linearly. When floatBean is non-null, it posts the event class for that index on the default
 * EventBus, filled with floatBean's five filter fields, and returns the constant. For indexes 2 to
 * 4, the event is also built with that tab's rows, taken from result.getList().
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
import com.obveren.radish.ui_new.fg_tab.Tab1ListFragment;
import com.obveren.radish.ui_new.fg_tab.Tab2ListFragment;
import com.obveren.radish.ui_new.fg_tab.Tab3ListFragment;
import com.obveren.radish.ui_new.fg_tab.Tab4ListFragment;
import com.obveren.radish.ui_new.fg_tab.Tab5ListFragment;

import de.greenrobot.event.EventBus;

public enum PageAdapterTab {
	
    PAGE_TAB1(0, Tab1ListFragment.class,R.string.page_tab1),
    PAGE_TAB2(1, Tab2ListFragment.class,R.string.page_tab2),
    PAGE_TAB3(2, Tab3ListFragment.class,R.string.page_tab3),
    PAGE_TAB4(3, Tab4ListFragment.class,R.string.page_tab4),
    PAGE_TAB5(4,Tab5ListFragment.class,R.string.page_tab5);
    public final int tabIndex;
    public final Class<? extends Fragment> clazz;
    public final int fragmentId;
	public int resId;
	
	PageAdapterTab(int index, Class<? extends Fragment> clazz,int resId) {
		tabIndex = index;
		this.clazz = clazz;
		this.resId = resId;
		fragmentId = index;
	}
	
	public static final PageAdapterTab fromTabIndex(int tabIndex,SiteOrCityParams result,SiteFloatBean floatBean) {
		for (PageAdapterTab tab : values()) {
			if (tab.tabIndex == tabIndex) {
				// With floatBean null, result is never read and nothing is posted.
				if(null!=floatBean){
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
						// From here on, result and its list must be non-null when floatBean is
						// given, or a NullPointerException is thrown. Index 2 passes getGy_3,
						// index 3 getGy_4 and index 4 getGy_5.
						SiteFragmentBean3 siteFragmentBean3 = new SiteFragmentBean3(result.getList().getGy_3());
						siteFragmentBean3.setSite(floatBean.getSite());
						siteFragmentBean3.setCityCode(floatBean.getCityCode());
						siteFragmentBean3.setSite_two(floatBean.getSite_two());
						siteFragmentBean3.setTime(floatBean.getTime());
						siteFragmentBean3.setType(floatBean.getType());
						EventBus.getDefault().post(siteFragmentBean3);
					}
					else if(tabIndex==3){
						SiteFragmentBean4 siteFragmentBean4 = new SiteFragmentBean4(result.getList().getGy_4());
						siteFragmentBean4.setSite(floatBean.getSite());
						siteFragmentBean4.setCityCode(floatBean.getCityCode());
						siteFragmentBean4.setSite_two(floatBean.getSite_two());
						siteFragmentBean4.setTime(floatBean.getTime());
						siteFragmentBean4.setType(floatBean.getType());
						EventBus.getDefault().post(siteFragmentBean4);
					}
					else if(tabIndex==4){
						SiteFragmentBean5 siteFragmentBean5 = new SiteFragmentBean5(result.getList().getGy_5());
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
