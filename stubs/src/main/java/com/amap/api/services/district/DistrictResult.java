// Stand-in for com.amap.api.services.district.DistrictResult (the answer to an area search): the
// status (error code 1000 when the search ran) and the areas found.
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {

    private final AMapException exception;
    private final ArrayList<DistrictItem> district;

    DistrictResult(AMapException exception, ArrayList<DistrictItem> district) {
        this.exception = exception;
        this.district = district;
    }

    public AMapException getAMapException() {
        return exception;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }
}
