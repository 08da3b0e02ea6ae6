/*
 * Splash screen that starts a one-shot location lookup on a new thread, asks the server for the
 * latest app version, records the installed version and counts down to MainActivity. The results
 * are written as strings through Remember. A Timer ticks once a second on the UI thread; when the
 * count reaches zero, or when the skip label is tapped, MainActivity opens and this activity
 * finishes. A successful location fix stores province, city and district names and codes, then
 * starts an asynchronous district search whose adcode is stored as well.
 */
package com.obveren.radish.ui_new.welcome;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.tumblr.remember.Remember;
import com.youth.banner.Banner;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.AdvertiseBannerParams;
import com.obveren.radish.entity.params.JcUpData;
import com.obveren.radish.ui.me.utils.GlideImageLoader;
import com.obveren.radish.ui_new.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class WelcomeActivity extends CustomBaseActivity {
    @BindView(R.id.tv_timer)
    TextView tv;//计时器
    /**
     * Shared by the skip click, the tick task and onDestroy, and each of them cancels it.
     */
    private Timer timer;
    /**
     * Ticks left. The first tick runs at delay 0, so the count goes 3→2 at 0 ms, 1 at 1000 ms and
     * 0 at 2000 ms, which opens MainActivity about two seconds in.
     */
    private int count = 3;
    @BindView(R.id.new_banner)
    Banner new_banner;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initVariables() {

    }

    //设置沉浸状态栏
    @Override
    public void hideNotice() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on. OR-ing it keeps the window's
        // existing flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        // Location setup runs off the UI thread. The fix arrives later through mLocationListener,
        // and navigation does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                gaodeLocation();
            }
        }).start();


        // Both version steps run beside the countdown, and neither one holds back navigation.
        getServiceVisionCode();
        getVisionCode();
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling before navigating stops a later tick from opening a second
                // MainActivity.
                if (timer != null) {
                    timer.cancel();
                }
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finishCurrentActivity();
            }
        });

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread. The tick is posted to the UI thread
                // because it changes tv and starts an activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        tv.setText("跳过");
                        if (count == 0) {
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Cancelling here stops further ticks. Without it, count would go
                            // below zero and the task would keep running.
                            timer.cancel();
                            finishCurrentActivity();
                        }
                    }
                });
            }
        }, 0, 1000);//延时0ms，每隔1000ms执行一次

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash (e.g. with back) ends the countdown, so it opens no MainActivity later.
        if (timer != null) {
            timer.cancel();
        }
    }

    //广告图
    private void getBanner() {
        AdvertiseBannerParams params = new AdvertiseBannerParams();
        // The request is sent with empty params, and the response entity is cast back to the same
        // params class.
        RookieHttpUtils.executePut(WelcomeActivity.this, "advertise/index", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W entity, String apiName) {
                AdvertiseBannerParams result = (AdvertiseBannerParams) entity;
                List<String> imgUrl = new ArrayList<>();
                // Only a non-empty list updates the banner. Each item's getImages().getB() URL is
                // added in list order.
                if (result.getList().size() != 0) {
                    for (int i = 0; i < result.getList().size(); i++) {
                        imgUrl.add(result.getList().get(i).getImages().getB());
                    }
                    setBanner(imgUrl);
                }
            }

            @Override
            public void requestFailed(int failedCode, String failedMsg, String apiName) {
                showToast(failedMsg);
            }
        });
    }

    private void setBanner(List<String> imgUrl) {
// 设置banner样式
        new_banner.setBannerStyle(1);
        // Each slide stays for 2000 ms.
        new_banner.setDelayTime(2000);
        new_banner.setIndicatorGravity(6);
        // An IllegalArgumentException from the banner is logged, so a bad image list does not
        // crash the splash.
        try {
            new_banner.setImageLoader(new GlideImageLoader());
            new_banner.update(imgUrl);
            new_banner.start();
        } catch (IllegalArgumentException e) {
            Log.e("=====", e.toString());
        }
    }

    private void getServiceVisionCode() {
        // Both branches call jcUpData, so the token does not change what happens. The request
        // carries whatever getToken returns, including an empty string.
        if (!getToken().equals("")) {
            jcUpData();
        } else {
            jcUpData();
        }

    }

    private void getVisionCode() {

        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = packInfo.versionCode;
            String version = packInfo.versionName;
            // Remember stores strings, so versionCode 12 is saved as "12".
            Remember.putString("bd_versoncode", versionCode + "");
            Remember.putString("bd_versonname", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void jcUpData() {
        JcUpData params = new JcUpData();
        params.set_t(getToken());
        params.set_v("and");
        RookieHttpUtils.executePut(WelcomeActivity.this, "index/refresh", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W entity, String apiName) {
                JcUpData result = (JcUpData) entity;
                // Stores the server's version code, number, cr text and download URL under their
                // own keys, apart from the installed-version keys written by getVisionCode.
                Remember.putString("service_vesoncode", result.getV().getCode());
                Remember.putString("service_vesonname", result.getV().getNumber());
                Remember.putString("service_vesoncontent", result.getV().getCr());
                Remember.putString("download_url", result.getV().getUrl());
            }

            @Override
            public void requestFailed(int failedCode, String failedMsg, String apiName) {
                showToast(failedMsg + "(" + failedCode + ")");
            }
        });
    }

    private void gaodeLocation() {
        // Uses the application context. setLocationMode is called twice, so the later
        // Battery_Saving mode is the one that takes effect. Because setOnceLocation is true,
        // startLocation asks for a single fix that is delivered to mLocationListener.
        mLocationClient = new AMapLocationClient(getApplicationContext());
//设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
//设置单次定位
        mLocationOption.setOnceLocation(true);
//设置单次精确定位
        mLocationOption.setOnceLocationLatest(true);
//设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
//不强制刷新wifi
        mLocationOption.setWifiActiveScan(false);
//设置定位间隔。单位毫秒。
        mLocationOption.setInterval(1000);
//设置允许模拟位置
        mLocationOption.setMockEnable(true);
//设置网络请求超时时间。单位毫秒。
        mLocationOption.setHttpTimeOut(10000);
//不使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
//设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//开始定位
        mLocationClient.startLocation();
    }

    // 声明mlocationClient对象
    public AMapLocationClient mLocationClient = null;
    // 定位回调监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored. A non-zero error code only shows a toast, and no keys are
        // written.
        if (aMapLocation != null) {
            int locationType;
            double latitude;
            double longitude;
            double accuracy;
            String address;
            String city;
            String district;
            String province;
            String ad_adcode;
            if (aMapLocation.getErrorCode() == 0) {


//可在其中解析amapLocation获取相应内容。
                locationType = aMapLocation.getLocationType();//获取当前定位结果来源
                latitude = aMapLocation.getLatitude();//获取纬度
                longitude = aMapLocation.getLongitude();//获取经度
                accuracy = aMapLocation.getAccuracy();//获取精度信息
                address = aMapLocation.getAddress();//地址
                city = aMapLocation.getCity();//城市信息
                district = aMapLocation.getDistrict();//城区信息
                province = aMapLocation.getProvince();//省信息
                String description = aMapLocation.getAddress();//获取定位点的描述信息
                String cityCode = aMapLocation.getCityCode();//城市编码
                ad_adcode = aMapLocation.getAdCode();//地区编码
                String cityName = aMapLocation.getCity();
                String areaName = aMapLocation.getDistrict();
                String areaCode = aMapLocation.getAdCode();

                // The same adcode is stored under countyCode, City_Proper_number, adCode and
                // area_code.
                Remember.putString("countyCode",ad_adcode);
                // Searches by the located city's name with boundaries requested.
                // searchDistrictAnsy returns at once, and the result comes to listener.
                DistrictSearch search=new DistrictSearch(getApplicationContext());
                DistrictSearchQuery query = new DistrictSearchQuery();
                query.setKeywords(cityName);//传入关键字
                query.setShowBoundary(true);//是否返回边界值
                search.setQuery(query);
                String qu = aMapLocation.getDistrict();//区或者县

                Remember.putString("City_Proper",qu);
                Remember.putString("City_Proper_number",ad_adcode);
                search.setOnDistrictSearchListener(listener);
                search.searchDistrictAnsy();


                // city_name is written here from getCity and written again a few lines below with
                // the same value.
                Remember.putString("city_name", cityName);
                Remember.putString("adCode", ad_adcode);
                                Remember.putString("province_name",province);
                                Remember.putString("city_name",city);
                                Remember.putString("city_code",cityCode);
                                Remember.putString("area_name",district);
                                Remember.putString("area_code",ad_adcode);

                            } else {
                                showToast("定位失败");
                            }


                        }
                    }
                };
    // 声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //行政区查询回调
    public DistrictSearch.OnDistrictSearchListener listener = new DistrictSearch.OnDistrictSearchListener() {
        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            // Only error code 1000 is treated as a result to store. With any other code, "Maps"
            // keeps its earlier value.
            if (districtResult.getAMapException().getErrorCode() == 1000) {
                //获取查询到的行政区域节点对象
                ArrayList<DistrictItem> district = districtResult.getDistrict();
                for (int i = 0; i < district.size(); i++) {
                    // Each pass overwrites "Maps", so only the last district's adcode is kept. An
                    // empty list writes nothing.
                    Remember.putString("Maps", district.get(i).getAdcode());

                }

            }
        }
    };
}
