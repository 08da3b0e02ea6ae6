// Stand-in for com.amap.api.services.poisearch.PoiSearch (the map service's place search): looks
// the places of the local table (AMapLocalData) up by keyword (in the name or the kind; an empty
// keyword takes all), kind and city (name, city code or adcode; empty takes all cities), and hands
// the asked page (pages counted from 0) to the listener on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AMapLocalData;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Searches and answers the listener later on the main thread. */
    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final Query q = query;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(search(q), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query q) {
        String cityAdcode = null;
        boolean anyCity = q.city == null || q.city.trim().isEmpty();
        if (!anyCity) {
            AMapLocalData.Region city = AMapLocalData.findCity(q.city);
            cityAdcode = city == null ? null : city.adcode;
        }
        String keyword = q.keyword == null ? "" : q.keyword.trim();
        String kind = q.ctgr == null ? "" : q.ctgr.trim();
        List<PoiItem> matches = new ArrayList<>();
        for (AMapLocalData.Place p : AMapLocalData.places()) {
            if (!anyCity && !p.cityAdcode.equals(cityAdcode)) {
                continue;
            }
            if (!kind.isEmpty() && !p.kind.contains(kind)) {
                continue;
            }
            if (!keyword.isEmpty() && !p.name.contains(keyword) && !p.kind.contains(keyword)
                    && !keyword.contains(p.kind)) {
                continue;
            }
            PoiItem item = new PoiItem(p.id, new LatLonPoint(p.latitude, p.longitude), p.name, p.address);
            item.setAdName(p.districtName);
            matches.add(item);
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int size = q.pageSize > 0 ? q.pageSize : 20;
        int from = Math.max(q.pageNum, 0) * size;
        for (int i = from; i < matches.size() && i < from + size; i++) {
            page.add(matches.get(i));
        }
        return new PoiResult(q, page);
    }

    /** A place query: keyword, kind and city, with page size and page number (from 0). */
    public static class Query {
        final String keyword;
        final String ctgr;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
