/*
 * Splash screen that, once its views are bound, starts a one-shot AMap location lookup on a new
 * thread, asks the server for the latest app version, records the installed version, and then
 * counts down to open MainActivity. The location, district and version lookups write their results
 * to the Remember key-value store rather than returning them, so other screens read them by key.
 * The Timer is shared by the tick task, the skip click and onDestroy, each of which may cancel it,
 * and reaching MainActivity by either path finishes this activity.
 */
package com.obveren.radish.ui;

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
import com.obveren.radish.ui.index.MainActivity;
import com.obveren.radish.ui.me.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class WelcomeActivity extends CustomBaseActivity {
    /**
     * Filled only by setBanner, which runs when getBanner receives a non-empty list.
     */
    @BindView(R.id.new_banner)
    Banner new_banner;
    /**
     * Ticks left before leaving; the first tick fires at once, so starting from 3 the jump comes
     * about two seconds in (2 at 0 s, 1 at 1 s, 0 at 2 s).
     */
    private int count = 3;
    /**
     * Created in initViews and cancelled by whichever of the countdown end, the skip click or
     * onDestroy comes first; null until initViews runs.
     */
    private Timer timer;
    @BindView(R.id.tv_timer)
    TextView tv;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void hideNotice() {
        // Applies only on KitKat and later; the extra window flag is ORed in so flags already set
        // stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (0x4000000 | localLayoutParams.flags);
        }
    }

    @Override
    public void initViews() {
        // Binding has to come before any use of tv or new_banner below, or those fields would
        // still be null.
        ButterKnife.bind(this);
        // The location client is built and started off the main thread, so initViews carries on
        // without waiting; results arrive later through mLocationListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                gaodeLocation();
            }
        }).start();

        getServiceVisionCode();
        getVisionCode();

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops further ticks so the countdown does not start MainActivity a second time
                // after a manual skip.
                if (timer != null) {
                    timer.cancel();
                }
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finishCurrentActivity();
            }
        });

        timer = new Timer();
        // Delay 0 and period 1000 ms give ticks at 0, 1 and 2 seconds for a count of 3.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's own background thread, so the decrement, the text
                // update and the navigation are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        tv.setText("跳过");
                        // Cancelling here ends the repeating schedule; without it ticks would go
                        // on with count below zero.
                        if (count == 0) {
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            timer.cancel();
                            finishCurrentActivity();
                        }
                    }
                });
            }
        }, 0, 1000);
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

    /**
     * Requests the banner list from advertise/index; on success image URLs go to setBanner, and on
     * failure the server message is shown as a toast.
     */
    private void getBanner() {
        AdvertiseBannerParams params = new AdvertiseBannerParams();
        RookieHttpUtils.executePut(this, "advertise/index", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                AdvertiseBannerParams result = (AdvertiseBannerParams) w;
                List<String> imgUrl = new ArrayList<>();

                // An empty list leaves the banner untouched; otherwise one URL per item is
                // collected in list order from getImages().getB().
                if (result.getList().size() != 0) {
                    for (int i = 0; i < result.getList().size(); i++) {
                        imgUrl.add(result.getList().get(i).getImages().getB());
                    }
                    setBanner(imgUrl);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    private void setBanner(List<String> imgUrl) {
        new_banner.setBannerStyle(1);
        // Pages advance every 2000 ms.
        new_banner.setDelayTime(2000);
        new_banner.setIndicatorGravity(6);
        // An IllegalArgumentException from the loader, update or start is only logged, and the
        // banner is left not started.
        try {
            new_banner.setImageLoader(new GlideImageLoader());
            new_banner.update(imgUrl);
            new_banner.start();
        } catch (IllegalArgumentException e) {
            Log.e("=====", e.toString());
        }

    }


    /****
     * 检查服务端版本
     */
    private void getServiceVisionCode() {
        String token = getToken();
        if (!token.equals("")) {
            jcUpData();
        } else {
            jcUpData();
        }
    }

    /*****
     * 获取本地App版本
     */
    private void getVisionCode() {
        try {
            PackageManager packageManager = getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // The version code is stored as text, so 12 becomes "12"; on NameNotFoundException
            // neither key is written.
            int versionCode = packInfo.versionCode;
            String version = packInfo.versionName;
            Remember.putString("bd_versoncode", versionCode + "");//App版本号
            Remember.putString("bd_versonname", version);//App版本名称

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
    }


    /*****
     *封装版本更新接口
     */

    private void jcUpData() {
        // _t carries the current token and _v the fixed value "and"; the same JcUpData type is
        // cast back from the reply.
        JcUpData params = new JcUpData();
        params.set_t(getToken());
        params.set_v("and");
        RookieHttpUtils.executePut(this, "index/refresh", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                JcUpData result = (JcUpData) w;
                // The server's code, name and download URL go under keys separate from the local
                // bd_ keys, so both versions are kept side by side.
                Remember.putString("service_vesoncode", result.getV().getCode());//接口返回的版本号
                Remember.putString("service_vesonname", result.getV().getNumber());//接口返回的版本名称
                Remember.putString("download_url", result.getV().getUrl());//下载地址
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // The toast shows the message with the status in brackets, so "error" with 404
                // gives "error(404)".
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });
    }


    /****高德地图**/
    public AMapLocationClient mLocationClient = null;
    /**
     * Called by the location client; a null location is ignored, and a non-zero error code only
     * shows a toast.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {

                if (aMapLocation.getErrorCode() == 0) {
                    aMapLocation.getLocationType();
                    aMapLocation.getLatitude();
                    aMapLocation.getLongitude();
                    aMapLocation.getAccuracy();
                    aMapLocation.getAddress();
                    aMapLocation.getCity();
                    aMapLocation.getDistrict();
                    String provinceName = aMapLocation.getProvince();
                    aMapLocation.getAddress();
                    String cityCode = aMapLocation.getCityCode();//城市编码

                    // The ad code is written under several keys: countyCode, City_Proper_number,
                    // adCode and area_code all end up holding this same value.
                    String area_city_key = aMapLocation.getAdCode();//区的键
                    String cityName = aMapLocation.getCity();//城市名称
                    String areaName = aMapLocation.getDistrict();//区的名称
                    String areaCode = aMapLocation.getAdCode();//区的code码
                    Remember.putString("countyCode", area_city_key);


                    // Searches by the city name with boundaries requested; the answer arrives
                    // asynchronously through listener, which writes only the Maps key.
                    DistrictSearch mDistrictSearch = new DistrictSearch(getApplicationContext());
                    DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
                    districtSearchQuery.setKeywords(cityName);//传入关键字  例如 ：北京市
                    districtSearchQuery.setShowBoundary(true);
                    mDistrictSearch.setQuery(districtSearchQuery);
                    String area = aMapLocation.getDistrict();//区的名称
                    Remember.putString("City_Proper", area);//区名称
                    Remember.putString("City_Proper_number", area_city_key);//区的数字码

                    mDistrictSearch.setOnDistrictSearchListener(listener);
                    //异步搜索
                    mDistrictSearch.searchDistrictAnsy();

                    Remember.putString("city_name", cityName);//城市名称
                    Remember.putString("adCode", area_city_key);//市区的code码
                    Remember.putString("province_name", provinceName);//省的名称
                    Remember.putString("city_name", cityName);//城市名称
                    Remember.putString("city_code", cityCode);//城市code码
                    Remember.putString("area_name", areaName);//具体区的名称
                    Remember.putString("area_code", areaCode);//具体区Code码
                    Log.e("gaogaogao", "provinceName:" + provinceName + ",,," + "cityName:" + cityName + ",,," + "cityCode:" + cityCode + ",,," + "areaName:" + areaName + ",,," + "areaCode:" + areaCode);

                } else {
                    //定位失败
                    showToast("定位失败");
                }
            }
        }
    };
    public AMapLocationClientOption mLocationOption = null;

    public DistrictSearch.OnDistrictSearchListener listener = new DistrictSearch.OnDistrictSearchListener() {
        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            // Items are read only when the result's error code is 1000, otherwise nothing is
            // stored; each item overwrites Maps, so the last item's ad code is what remains.
            if (districtResult.getAMapException().getErrorCode() == 1000) {
                ArrayList<DistrictItem> city = districtResult.getDistrict();
                for (int i = 0; i < city.size(); i++) {
                    DistrictItem dis = city.get(i);
                    Log.e("gggggggggg", "高德定位item:" + dis.toString());
                    Remember.putString("Maps", dis.getAdcode());
                }
            }
        }
    };


    /**
     * Runs on the thread started in initViews; it configures a single-shot request that also
     * returns the address, then starts it, and mLocationListener receives the result.
     */
    private void gaodeLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setWifiActiveScan(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置允许模拟位置
        mLocationOption.setMockEnable(true);
        //请求超时时间,单位毫秒
        mLocationOption.setHttpTimeOut(10000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }


}
