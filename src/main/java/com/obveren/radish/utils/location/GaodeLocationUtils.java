/*
 * Gets one device location from the AMap SDK as soon as it is built, then stores the area names
 * and codes. The location callback fills the getter fields and writes the codes into the Remember
 * store under several keys. It then starts an asynchronous district search by city name, and that
 * search's callback writes each returned district's adcode as well. Every getter returns null
 * until the location callback has succeeded, and a failed location only shows a toast.
 */
package com.obveren.radish.utils.location;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.tumblr.remember.Remember;

import java.util.ArrayList;

public class GaodeLocationUtils {
    private String provinceName;
    private String cityName;
    private String cityCode;
    private String areaName;
    private String areaCode;
    private Context context;
    public String getProvinceName(){
        return provinceName;
    }

    public String getCityName(){
        return cityName;
    }

    public String getCityCode(){
        return cityCode;
    }

    public String getAreaName(){
        return areaName;
    }

    public String getAreaCode(){
        return areaCode;
    }

    /**
     * Field initializers, including the two listeners declared below this constructor, run before
     * its body, so gaodeLocation always receives a non-null location listener.
     */
    public GaodeLocationUtils(Context context){
      this.context = context;
        gaodeLocation();
    }

    private void gaodeLocation(){
        // The location callback keeps using the context passed to the constructor, since it
        // creates the district search and shows the toast.
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //单次定位
        mLocationOption.setOnceLocation(true);

        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位超时时间
        mLocationOption.setHttpTimeOut(10000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // A null result is ignored silently, and only error code 0 counts as a usable
            // location.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息

                    // These five fields back the getters; each successful fix overwrites them.
                    provinceName = amapLocation.getProvince();
                    cityName = amapLocation.getCity();
                    cityCode = amapLocation.getCityCode();
                    areaName = amapLocation.getDistrict();
                    areaCode = amapLocation.getAdCode();
                    Log.e("gaogaogao","provinceName:"+provinceName+",,,cityName:,,,cityCode:,,,areaName:,,,areaCode:"+areaCode);
                    amapLocation.getProvince();
                    amapLocation.getAddress();
                    amapLocation.getCityCode();
                    String adCode = amapLocation.getAdCode();
                    String cityName = amapLocation.getCity();
                    // The same adCode is written under "countyCode", "City_Proper_number" and
                    // "adCode", so readers of any of these keys see the same value.
                    Remember.putString("countyCode", adCode);
                    // A new district search is built for each successful location, keyed by the
                    // city name from that fix.
                    DistrictSearch districtSearch = new DistrictSearch(context);
                    DistrictSearchQuery query = new DistrictSearchQuery();
                    //按城市名查询行政区
                    query.setKeywords(cityName);
                    //是否显示:true表示返回的行政区划包含行政区边界值；反之不包含
                    query.setShowBoundary(true);
                    districtSearch.setQuery(query);
                    String district = amapLocation.getDistrict();
                    Remember.putString("City_Proper", district);
                    Remember.putString("City_Proper_number", adCode);
                    // The listener field is assigned when the object is built, so it is set before
                    // the search is started.
                    districtSearch.setOnDistrictSearchListener(listener);
                    //异步查询行政区
                    districtSearch.searchDistrictAnsy();

                    // These writes run right after the search starts, so they are stored before
                    // the district results arrive.
                    Remember.putString("city_name", cityName);
                    Remember.putString("adCode", adCode);
                } else {
                    //定位失败提示
                    Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();

                }
            }
        }
    };

    /**
     * Receives the asynchronous district search results and saves their adcodes.
     */
    public DistrictSearch.OnDistrictSearchListener listener= new DistrictSearch.OnDistrictSearchListener() {

        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            // Only error code 1000 is treated as success; any other result stores nothing.
            if (districtResult.getAMapException().getErrorCode() == 1000) {
                //行政区查询成功
                ArrayList<DistrictItem> district = districtResult.getDistrict();
                // Every item writes to the same "Maps" key, so the last item's adcode remains, and
                // an empty list leaves the key unchanged.
                for (int i = 0;i < district.size();i ++){
                    DistrictItem districtItem = district.get(i);
                    Log.e("gggggggggg","高德定位item:"+districtItem.toString());
                    String adcode = districtItem.getAdcode(); //获取adcode
                    Remember.putString("Maps", adcode);

                }
            }
        }
    };

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
}
