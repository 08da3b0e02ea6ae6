// Stand-in for com.amap.api.services.district.DistrictSearch (the map service's administrative-area
// search): looks the query's keyword up among the areas of the local table (AMapLocalData) — areas
// with that name (with or without 省/市/区/县), else areas whose name contains it — and hands the
// result to the listener on the main thread, with code 1000.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AMapLocalData;

import java.util.ArrayList;

public class DistrictSearch {

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    /** Searches and answers the listener later on the main thread. */
    public void searchDistrictAnsy() {
        final String keyword = query == null ? null : query.getKeywords();
        final OnDistrictSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onDistrictSearched(search(keyword));
                }
            }
        });
    }

    private static DistrictResult search(String keyword) {
        ArrayList<DistrictItem> found = new ArrayList<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (AMapLocalData.Region r : AMapLocalData.regions()) {
                if (AMapLocalData.nameMatches(r, keyword)) {
                    found.add(item(r));
                }
            }
            if (found.isEmpty()) {
                for (AMapLocalData.Region r : AMapLocalData.regions()) {
                    if (r.name.contains(keyword.trim())) {
                        found.add(item(r));
                    }
                }
            }
        }
        return new DistrictResult(new AMapException(AMapException.CODE_AMAP_SUCCESS, "success"), found);
    }

    private static DistrictItem item(AMapLocalData.Region r) {
        return new DistrictItem(r.name, r.level, r.adcode, r.citycode);
    }

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }
}
