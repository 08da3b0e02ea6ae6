// Stand-in for com.amap.api.services.district.DistrictSearchQuery (an administrative-area query of
// the map search service): the keyword (an area name) and whether boundaries are wanted. The
// look-up table holds no boundaries, so results never carry any.
package com.amap.api.services.district;

public class DistrictSearchQuery {

    private String keywords;
    private boolean showBoundary;

    public DistrictSearchQuery() {
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }

    String getKeywords() {
        return keywords;
    }
}
