// Stand-in for com.amap.api.location.AMapLocationClient (the device position service): each
// startLocation delivers one fix, on the main thread, taken from the system property
// radish.location = "lat,lon,province,city,district,adcode" (the city's telephone code is looked
// up in the map stand-in's table). Without the property, or with one that does not parse, the fix
// carries error code 12 and no position. stopLocation and onDestroy drop a fix not yet delivered.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapLocalData;

public class AMapLocationClient {

    static final String PROPERTY = "radish.location";
    static final int ERROR_NO_POSITION = 12;

    private AMapLocationListener listener;
    private int generation;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocationListener target = listener;
        final AMapLocation fix = readFix(option.isNeedAddress());
        final int request = ++generation;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null && request == generation) {
                    target.onLocationChanged(fix);
                }
            }
        });
    }

    public void stopLocation() {
        generation++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation readFix(boolean needAddress) {
        String setting = System.getProperty(PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            return new AMapLocation(ERROR_NO_POSITION, "no position: " + PROPERTY + " is not set");
        }
        String[] parts = setting.split(",");
        if (parts.length < 6) {
            return new AMapLocation(ERROR_NO_POSITION, "no position: " + PROPERTY + " needs lat,lon,province,city,district,adcode");
        }
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lon = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return new AMapLocation(ERROR_NO_POSITION, "no position: bad coordinate in " + PROPERTY);
        }
        String adcode = parts[5].trim();
        if (!needAddress) {
            return new AMapLocation(lat, lon, null, null, null, null, null);
        }
        String city = parts[3].trim();
        AMapLocalData.Region cityRegion = AMapLocalData.findCity(adcode);
        if (cityRegion == null) {
            cityRegion = AMapLocalData.findCity(city);
        }
        String cityCode = cityRegion == null ? null : cityRegion.citycode;
        return new AMapLocation(lat, lon, parts[2].trim(), city, parts[4].trim(), cityCode, adcode);
    }
}
