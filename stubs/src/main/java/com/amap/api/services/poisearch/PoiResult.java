// Stand-in for com.amap.api.services.poisearch.PoiResult (one page of places found by the map
// search service): the query it answers and the places on that page.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    @Override
    public String toString() {
        return "PoiResult [keyword=" + query.keyword + ", city=" + query.city
                + ", page=" + query.pageNum + ", count=" + pois.size() + "]";
    }
}
