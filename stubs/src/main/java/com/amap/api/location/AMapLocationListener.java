// Stand-in for com.amap.api.location.AMapLocationListener (the location service's callback): told
// each position fix, or a fix carrying an error code.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
