/*
 * Shows a city's or site's posts split into six category tabs, reading its filters (title, site,
 * site name, date, city, type) from the launching Intent in initVariables. Every onResume sends
 * them to the server in a PUT, and the reply fills the tabs: one PlaceFragment per category, all
 * sharing the same reply object, inside a ViewPager tied to the TabLayout. Picking a date
 * relaunches this same activity with the new date and finishes the old one. Tapping the site or
 * city label opens a chooser screen and passes the current filters to it as extras.
 */
package com.obveren.radish.ui.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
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

import java.lang.reflect.Field;
import java.util.ArrayList;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * @描述 区域和区域详情的页面-从主页面进入
 */

public class SiteDetailsFromMainActivity extends CustomBaseActivity {
    @BindView(R.id.sitedtails_tablayout)
    TabLayout sitedtailsTablayout;
    @BindView(R.id.sitedtails_viewpager)
    ViewPager sitedtailsViewpager;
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
    /**
     * Filters read from the launching Intent. initData sends cityCode, site, time and type; the
     * reply, the date popup or a city result can later overwrite cityCode, cityName and time.
     */
    private String title;
    private String cityName;
    private String cityCode;

    private String site;
    private String siteName;
    private String time;
    private String type;

    /**
     * Labels for the six tabs. initData builds one tab and one PlaceFragment per entry, so an
     * entry's index is both its page index and the "find-1" value its fragment receives.
     */
    String[] titles = new String[]{"寻人", "寻物", "认人", "认领", "好人风范", "突发意外"};
    private ArrayList<String> titleList;

    /**
     * Pages for the ViewPager, cleared before each rebuild so that a reload does not append a
     * second set of six.
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<>();
    private boolean isFirst = true;
    public static final int CHOOSE_SITE_REQUEST = 2000;
    public static final int CHOOSE_DATE_REQUEST = 3000;
    /**
     * Date popup, created anew on every tap of the right toolbar menu; its confirm listener reads
     * the picked time back from it.
     */
    private MyPopUpWindowChooseDate myPopUpWindowChooseDate;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sitedetails;
    }

    /**
     * 初始化接收的数据
     */
    @Override
    public void initVariables() {
        // Any missing extra stays null. initViews treats a null or empty city name or site name as
        // not chosen, and the null values are handed to the request as they are.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        site = intent.getStringExtra("site");
        siteName = intent.getStringExtra("siteName");
        // The date travels under the key "returnChooseBirth" in every Intent this screen builds,
        // including the one it sends to itself.
        time = intent.getStringExtra("returnChooseBirth");
        cityName = intent.getStringExtra("cityname");
        cityCode = intent.getStringExtra("citycode");
        type = intent.getStringExtra("type");

    }
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Tapping the right menu opens a date popup at the bottom of the screen, starting at the
        // current time.
        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the popup's time replaces the field and the activity restarts itself
                // with all filters copied as extras, then finishes. The new instance reads the
                // date in initVariables and loads it in onResume.
                View.OnClickListener listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //获取当前选择的时间
                        time = myPopUpWindowChooseDate.getchooseTime();
                        myPopUpWindowChooseDate.dismiss();
                        fragmentlist.clear();
                        Intent intent = new Intent(SiteDetailsFromMainActivity.this, SiteDetailsFromMainActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("site", site);
                        intent.putExtra("cityname", cityName);
                        intent.putExtra("citycode", cityCode);
                        intent.putExtra("returnChooseBirth", time);
                        intent.putExtra("siteName", siteName);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                    }
                };

                //底部弹出框
                long birth = System.currentTimeMillis();
                myPopUpWindowChooseDate = new MyPopUpWindowChooseDate(SiteDetailsFromMainActivity.this, listener, birth);
                myPopUpWindowChooseDate.showAtLocation(findViewById(R.id.ll_container),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
        // The label falls back to a fixed text when no city name came in; initData may later
        // replace it with the server's city or the stored one.
        if (cityName != null && !cityName.equals("")) {
            cityNameTv.setText(cityName);
        } else {
            cityNameTv.setText("未知");
        }
        if (siteName == null || siteName.equals("")) {
            chooseSiteTv.setText("所有区域");
        } else {
            chooseSiteTv.setText(siteName);
        }

        cityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择城市界面
                Intent intent = new Intent(SiteDetailsFromMainActivity.this, CityIndexActivity.class);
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

        //设置标题集合
        titleList = new ArrayList<>();
        titleList.add("寻人");
        titleList.add("寻物");
        titleList.add("认人");
        titleList.add("认领");
        titleList.add("好人风范");
        titleList.add("突发意外");

    }
    /**
     * Bound to the site label through the generated binding class. The site chooser gets the
     * current filters, and this activity finishes, so going back does not return to it.
     */
    @OnClick({R.id.tv_all_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_company:
                //跳转到地点选择界面
                Intent chooseSiteIntent = new Intent(this, SelecteSiteForSiteDetailActivity.class);
                chooseSiteIntent.putExtra("title", title);
                chooseSiteIntent.putExtra("site", site);
                chooseSiteIntent.putExtra("returnChooseBirth", time);
                chooseSiteIntent.putExtra("cityName", cityName);
                chooseSiteIntent.putExtra("cityCode", cityCode);
                startActivity(chooseSiteIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Because this reloads on every resume, the data refreshes after returning from the city
        // chooser or from the background.
        super.onResume();
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        // A loading dialog is shown here and dismissed in both the success and the failure
        // callback.
        DialogManager.showLoading(this);
        final SiteOrCityParams params = new SiteOrCityParams();
        params.set_t(getToken());
        params.setCity(cityCode);
        params.setSite(site);
        params.setTime(time);
        params.setType(type);

        RookieHttpUtils.executePut(this, "benefit/siteorcity", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {

                DialogManager.dimissDialog();
                SiteOrCityParams result = (SiteOrCityParams) w;
                if (result != null) {
                    // When the reply has no city name, the city shown and the cityCode used by
                    // later requests come from values stored with Remember under "city_name" and
                    // "Maps"; otherwise both come from the reply.
                    if (result.getCity_name() == null || result.getCity_name().equals("")) {
                        //Remmenber存贮的城市
                        String cityNameD = Remember.getString("city_name", "");
                        String cityCodeD = Remember.getString("Maps", "");
                        if (cityNameD.equals("") || cityNameD == null) {
                            cityNameTv.setText("未知");
                        } else {
                            cityNameTv.setText(cityNameD);
                        }
                        cityCode = cityCodeD;
                    } else {
                        cityNameTv.setText(result.getCity_name());
                        cityCode = result.getCity();
                    }
                    // Each of the six fragments gets its index as a string under "find-1" ("0" to
                    // "5") and the whole reply under "find".
                    fragmentlist.clear();
                    for (int i = 0; i < titles.length; i++) {

                        sitedtailsTablayout.addTab(sitedtailsTablayout.newTab().setText(titles[i]));
                        Bundle bundle = new Bundle();
                        bundle.putString("find-1", i + "");
                        bundle.putSerializable("find", result);
                        PlaceFragment placeFragment = PlaceFragment.createFragment(bundle);
                        fragmentlist.add(placeFragment);

                    }
                    SitedtailsViewpageAdapter viewpageAdapter = new SitedtailsViewpageAdapter(getSupportFragmentManager(), fragmentlist);
                    sitedtailsViewpager.setAdapter(viewpageAdapter);
                    //选择要显示的页面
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

                    // setupWithViewPager rebuilds the tabs from the adapter, so the labels are set
                    // again from titles afterwards, by index.
                    sitedtailsTablayout.setupWithViewPager(sitedtailsViewpager);
                    for (int i = 0; i < titles.length; i++) {
                        sitedtailsTablayout.getTabAt(i).setText(titles[i]);
                    }
                    //显示信息条数
                    msgNumTv.setText("共" + result.getCount() + "条信息");
                    //通过反射让每个tab平分宽度
                    Class c = sitedtailsTablayout.getClass();
                    try {
                        Field tabField = c.getDeclaredField("mTabStrip");
                        tabField.setAccessible(true);
                        LinearLayout ll_tab = (LinearLayout) tabField.get(sitedtailsTablayout);
                        for (int i = 0; i < ll_tab.getChildCount(); i++) {
                            View child = ll_tab.getChildAt(i);
                            child.setPadding(0, 0, 0, 0);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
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
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }


    @Override
    public void loadData() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result with request code 291 carries a new city under lowercase extra keys;
        // the pages are cleared and the data is reloaded for that city.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 291:
                    cityName = data.getStringExtra("cityname");
                    cityNameTv.setText(cityName);
                    cityCode = data.getStringExtra("citycode");
                    fragmentlist.clear();
                    initData();

                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
