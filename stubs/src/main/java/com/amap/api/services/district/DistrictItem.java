// Stand-in for com.amap.api.services.district.DistrictItem (one administrative area found by the
// map search service): its name, level, administrative code and city code.
package com.amap.api.services.district;

public class DistrictItem {

    private final String name;
    private final String level;
    private final String adcode;
    private final String citycode;

    DistrictItem(String name, String level, String adcode, String citycode) {
        this.name = name;
        this.level = level;
        this.adcode = adcode;
        this.citycode = citycode;
    }

    public String getAdcode() {
        return adcode;
    }

    @Override
    public String toString() {
        return "DistrictItem [name=" + name + ", level=" + level + ", adcode=" + adcode
                + ", citycode=" + citycode + "]";
    }
}
