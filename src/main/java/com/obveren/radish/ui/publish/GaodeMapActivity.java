/*
 * Parses the target coordinates from the intent extras into nullable fields, and the screen is
 * filled from those. A null in either field hides the open-map action and makes the distance be
 * skipped. loadData starts a one-shot AMap location request. Its callback shows the device's
 * address, or its coordinates if there is none, plus the haversine distance to the target.
 * onDestroy stops and destroys the location client it created.
 */
package com.obveren.radish.ui.publish;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import java.util.Locale;

/**
 * 查看地图
 * Shows where a post or notice was placed ("longitude", "latitude" as text), locates the device
 * once to show how far away that is, and hands the point to a map app on the device.
 */
public class GaodeMapActivity extends CustomBaseActivity {
    /**
     * The mean Earth radius in metres; it scales the haversine angle into metres.
     */
    private static final double EARTH_RADIUS = 6371000;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_target_location)
    TextView targetLocationTv;
    @BindView(R.id.tv_my_location)
    TextView myLocationTv;
    @BindView(R.id.tv_distance)
    TextView distanceTv;
    @BindView(R.id.tv_open_map)
    TextView openMapTv;

    /**
     * Null marks a coordinate that was absent or not numeric.
     */
    private Double longitude;
    private Double latitude;
    private AMapLocationClient locationClient;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gaode_map;
    }

    @Override
    public void initVariables() {
        longitude = parse("longitude");
        latitude = parse("latitude");
    }

    /**
     * The callers pass the coordinate as it comes in the post's info; it is read whatever its type.
     */
    private Double parse(String key) {
        // Using toString means a String "116.40" and a Double 116.40 parse alike; a value like
        // "abc" becomes null.
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        if (value == null) {
            return null;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("查看地图");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // If either coordinate is missing there is nothing to open, so the map link is hidden.
        if (longitude == null || latitude == null) {
            targetLocationTv.setText("位置：未知");
            openMapTv.setVisibility(View.GONE);
        } else {
            // Locale.US keeps a dot as the decimal mark, and latitude is printed first.
            targetLocationTv.setText(String.format(Locale.US, "位置：%.6f, %.6f", latitude, longitude));
        }
        myLocationTv.setText("我的位置：定位中…");
        distanceTv.setText("");
    }

    @Override
    public void loadData() {
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A one-shot request delivers a single fix, so the screen shows one reading rather than
        // tracking the device.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                showMyLocation(aMapLocation);
            }
        });
        locationClient.startLocation();
    }

    private void showMyLocation(AMapLocation location) {
        // Error code 0 is AMap's success code; any other code, or no location at all, is shown as
        // a failure.
        if (location == null || location.getErrorCode() != 0) {
            myLocationTv.setText("我的位置：定位失败");
            return;
        }
        String address = location.getAddress();
        // When AMap gives no address, the raw coordinates are shown instead.
        myLocationTv.setText("我的位置：" + (address == null || address.equals("")
                ? String.format(Locale.US, "%.6f, %.6f", location.getLatitude(), location.getLongitude())
                : address));
        if (longitude != null && latitude != null) {
            double meters = distance(location.getLatitude(), location.getLongitude(), latitude, longitude);
            // Worked cases: 850.4 m shows as "850米", and 12345 m shows as "12.3公里".
            if (meters < 1000) {
                distanceTv.setText(String.format(Locale.US, "距离：%d米", Math.round(meters)));
            } else {
                distanceTv.setText(String.format(Locale.US, "距离：%.1f公里", meters / 1000));
            }
        }
    }

    /**
     * Great-circle distance in metres.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        // Haversine formula: two points 0.01° of latitude apart are 0.01 × π/180 × 6371000 ≈ 1112
        // m apart.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return EARTH_RADIUS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    protected void onDestroy() {
        // The client exists only if loadData ran; setting it to null keeps a second teardown from
        // touching the destroyed client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_open_map)
    public void onClick() {
        if (longitude == null || latitude == null) {
            return;
        }
        // The q parameter asks the map app to put a marker on the point, not just centre on it.
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", latitude, longitude, latitude, longitude));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            showToast("未找到地图应用");
        }
    }
}
