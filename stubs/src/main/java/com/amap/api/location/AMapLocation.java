// Stand-in for com.amap.api.location.AMapLocation (one position fix of the location service):
// coordinate, accuracy, source type, address parts with their codes, and the error code (0 for a
// good fix).
package com.amap.api.location;

public class AMapLocation {

    /** Source type of a fix taken from the device's position setting. */
    static final int LOCATION_TYPE_FIX = 1;

    private final int errorCode;
    private final String errorInfo;
    private int locationType;
    private double latitude;
    private double longitude;
    private float accuracy;
    private String address;
    private String province;
    private String city;
    private String district;
    private String cityCode;
    private String adCode;

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    AMapLocation(double latitude, double longitude, String province, String city, String district,
                 String cityCode, String adCode) {
        this(0, "success");
        this.locationType = LOCATION_TYPE_FIX;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
        this.adCode = adCode;
        if (province != null) {
            // Joined here from province, city unless equal to the province, and district (北京市,
            // 北京市, 海淀区 gives 北京市海淀区); AMap takes the address from its service.
            this.address = province + (city != null && !city.equals(province) ? city : "")
                    + (district != null ? district : "");
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Always 0 in this stub, as nothing sets accuracy; AMap reports the fix's accuracy in metres.
     */
    public float getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    @Override
    public String toString() {
        return errorCode == 0
                ? "AMapLocation [" + latitude + "," + longitude + " " + address + " adcode=" + adCode + "]"
                : "AMapLocation [errorCode=" + errorCode + " " + errorInfo + "]";
    }
}
