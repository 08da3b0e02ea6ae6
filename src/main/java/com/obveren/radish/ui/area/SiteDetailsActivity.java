/*
 * Shows benefit entries for one site or city, split across six category tabs, and lets the user
 * change the date, site or city. initVariables reads the extras and initViews wires the date popup
 * and the site and city labels. Each onResume calls initData, which puts a benefit/siteorcity
 * request with token, city code, site and time. On success it builds one PlaceFragment per tab,
 * picks the first non-empty category as the opening page and stretches the tabs evenly. Changing
 * the date or site starts a new screen with the current extras instead of refreshing this one.
 */
package com.obveren.radish.ui.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui.SitedtailsViewpageAdapter;
import com.obveren.radish.ui_new.common.CityIndexActivity;
import com.obveren.radish.ui.me.widget.choosebirthday.MyPopUpWindowChooseDate;
import com.obveren.radish.utils.view.WrapContentHeightViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class SiteDetailsActivity extends CustomBaseActivity {
    @BindView(R.id.sitedtails_tablayout)
    TabLayout sitedtailsTablayout;
    @BindView(R.id.sitedtails_viewpager)
    WrapContentHeightViewPager sitedtailsViewpager;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.tv_all_msg_num)
    TextView msgNumTv;
    @BindView(R.id.tv_all_company)
    TextView chooseSiteTv;
    @BindView(R.id.tv_current_city)
    TextView cityNameTv;
    private String title;
    private String site;
    private String siteName;
    private String time;
    /**
     * Tab order matches both the index given to each fragment and the gy_1 to gy_6 order used to
     * choose the opening page.
     */
    String[] titles = {"寻人", "寻物", "认人", "认领", "好人风范", "突发情况"};
    private ArrayList<String> titleList;
    private MyPopUpWindowChooseDate myPopUpWindowChooseDate;
    private String cityName;
    private String cityCode;
    public static final int CHOOSE_SITE_REQUEST = 2000;
    public static final int CHOOSE_DATE_REQUEST = 3000;
    private ArrayList<Fragment> fragmentlist = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sitedetails;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        site = intent.getStringExtra("site");
        siteName = intent.getStringExtra("siteName");
        time = intent.getStringExtra("returnChooseBirth");
        // These lowercase city keys match what SelecteSiteForSiteDetailActivity forwards.
        cityName = intent.getStringExtra("cityname");
        cityCode = intent.getStringExtra("citycode");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View.OnClickListener addressListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View busTimeView) {
                        // The chosen time replaces the current one. The screen then relaunches
                        // itself with every current extra and this instance finishes, so the new
                        // time takes effect through initVariables.
                        time = myPopUpWindowChooseDate.getchooseTime();
                        myPopUpWindowChooseDate.dismiss();
                        fragmentlist.clear();
                        Intent intent = new Intent(SiteDetailsActivity.this, SiteDetailsActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("site", site);
                        intent.putExtra("siteName", siteName);
                        intent.putExtra("cityname", cityName);
                        intent.putExtra("citycode", cityCode);
                        intent.putExtra("returnChooseBirth", time);
                        startActivity(intent);
                        finish();
                    }
                };

                // The picker opens at the current time in milliseconds, not at the previously
                // chosen time.
                long birth = System.currentTimeMillis();
                myPopUpWindowChooseDate = new MyPopUpWindowChooseDate(SiteDetailsActivity.this, addressListener, birth);
                //设置layout在PopupWindow中显示的位置
                myPopUpWindowChooseDate.showAtLocation(findViewById(R.id.ll_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // A null or empty site name shows the all-areas label instead.
        if (siteName == null || siteName.equals("")) {
            chooseSiteTv.setText("所有区域");
        } else {
            chooseSiteTv.setText(siteName);
        }
        // With no city passed in, the name and code saved in Remember under "city_name" and "Maps"
        // are used. If that name is empty too, the unknown label is shown and cityName and
        // cityCode stay as received.
        if (cityName == null || cityName.equals("")) {
            String cityNameD = Remember.getString("city_name", "");
            String cityCodeD = Remember.getString("Maps", "");
            if (cityNameD == null || cityNameD.equals("")) {
                cityNameTv.setText("未知");
            } else {
                cityName = cityNameD;
                cityCode = cityCodeD;
                cityNameTv.setText(cityNameD);
            }
        } else {
            cityNameTv.setText(cityName);
        }
        cityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the city index with style "tongcheng" and the current state, using
                // camel-case city keys.
                Intent intent = new Intent(SiteDetailsActivity.this, CityIndexActivity.class);
                intent.putExtra("style", "tongcheng");
                intent.putExtra("title", title);
                intent.putExtra("site", site);
                intent.putExtra("siteName", siteName);
                intent.putExtra("returnChooseBirth", time);
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                startActivity(intent);
            }
        });
        titleList = new ArrayList<String>();
        titleList.add("寻人");
        titleList.add("寻物");
        titleList.add("认人");
        titleList.add("认领");
        titleList.add("好人风范");
        titleList.add("突发情况");
    }

    @OnClick({R.id.tv_all_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_company:
                Intent intent = new Intent(SiteDetailsActivity.this, SelecteSiteForSiteDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("site", site);
                intent.putExtra("siteName", siteName);
                intent.putExtra("returnChooseBirth", time);
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, which is why loadData is empty. Each return
        // to this screen refetches and rebuilds the tabs.
        initData();
    }

    private void initData() {
        DialogManager.showLoading(SiteDetailsActivity.this);
        SiteOrCityParams params = new SiteOrCityParams();
        params.set_t(getToken());
        params.setCity(cityCode);
        params.setSite(site);
        params.setTime(time);
        RookieHttpUtils.executePut(SiteDetailsActivity.this, "benefit/siteorcity", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W obj, String subUrl) {
                DialogManager.dimissDialog();
                final SiteOrCityParams result = (SiteOrCityParams) obj;
                // A null result leaves the tabs and pager as they were, apart from the closed
                // dialog.
                if (result != null) {
                    // Clearing first keeps the list at exactly six fragments when the request
                    // repeats on a later resume.
                    fragmentlist.clear();
                    for (int i = 0; i < titles.length; i++) {
                        // 添加Tab选项卡
                        sitedtailsTablayout.addTab(sitedtailsTablayout.newTab().setText(titles[i]));
                        Bundle bundle = new Bundle();
                        // Each fragment gets its tab index as a string, "0" to "5", plus the whole
                        // result, so it picks out its own category from the shared data.
                        bundle.putString("find-1", i + "");
                        bundle.putSerializable("find", result);
                        PlaceFragment placeFragment = PlaceFragment.createFragment(bundle);
                        fragmentlist.add(placeFragment);
                    }
                    // These fragments back the six pages in the order of titles.
                    SitedtailsViewpageAdapter viewpageAdapter = new SitedtailsViewpageAdapter(getSupportFragmentManager(), fragmentlist);

                    sitedtailsViewpager.setAdapter(viewpageAdapter);
                    // The first category with a non-null list becomes the opening page. For
                    // example, if gy_1 and gy_2 are null but gy_3 is set, page 2 (the third tab)
                    // opens. If all six are null, it falls back to page 0.
                    if (result.getList().getGy_1() != null) {
                        sitedtailsViewpager.setCurrentItem(0);
                    } else if (result.getList().getGy_2() != null) {
                        sitedtailsViewpager.setCurrentItem(1);
                    } else if (result.getList().getGy_3() != null) {
                        sitedtailsViewpager.setCurrentItem(2);
                    } else if (result.getList().getGy_4() != null) {
                        sitedtailsViewpager.setCurrentItem(3);
                    } else if (result.getList().getGy_5() != null) {
                        sitedtailsViewpager.setCurrentItem(4);
                    } else if (result.getList().getGy_6() != null) {
                        sitedtailsViewpager.setCurrentItem(5);
                    } else {
                        sitedtailsViewpager.setCurrentItem(0);
                    }
                    // setupWithViewPager rebuilds the tabs from the adapter, replacing those added
                    // in the loop above.
                    sitedtailsTablayout.setupWithViewPager(sitedtailsViewpager);
                    // Tab texts are set again because the rebuilt tabs take their text from the
                    // adapter.
                    for (int i = 0; i < titles.length; i++) {
                        sitedtailsTablayout.getTabAt(i).setText(titles[i]);
                    }
                    // The total is the server's count for the whole query, not the size of one
                    // tab.
                    msgNumTv.setText("共" + result.getCount() + "条信息");
                    // Reaches the TabLayout's private mTabStrip by reflection and gives each tab
                    // view zero padding and margins, width 0 and weight 1, so the tabs share the
                    // strip width equally. If the field is missing or not a LinearLayout, the
                    // exception is printed and the tabs keep their default layout.
                    Class<?> tabLayout = sitedtailsTablayout.getClass();
                    Field tabStrip;
                    try {
                        tabStrip = tabLayout.getDeclaredField("mTabStrip");
                        tabStrip.setAccessible(true);
                        LinearLayout ll_tab = (LinearLayout) tabStrip.get(sitedtailsTablayout);
                        for (int i = 0; i < ll_tab.getChildCount(); i++) {
                            View child = ll_tab.getChildAt(i);

                            child.setPadding(0, 0, 0, 0);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            params.setMarginStart(0);
                            params.setMarginEnd(0);
                            child.setLayoutParams(params);
                            child.invalidate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void requestFailed(int statusCode, String obj, String subUrl) {
                DialogManager.dimissDialog();
                showToast(obj);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断requestCode 和resultCode是否符合要求
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // requestCode 这里用于判断是从哪里跳转过来的
                case 291:
                    // This result replaces the city from the lowercase "cityname"/"citycode"
                    // extras and refetches, clearing the fragments first as other reloads do.
                    cityName = data.getStringExtra("cityname");
                    cityNameTv.setText(cityName);
                    cityCode = data.getStringExtra("citycode");
                    fragmentlist.clear();
                    initData();

                    break;
                default:
                    break;
            }
        }

        // super runs for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
