// Stand-in for com.amap.api.services.core.LatLonPoint (the map search service's coordinate):
// a latitude and a longitude.
package com.amap.api.services.core;

public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
