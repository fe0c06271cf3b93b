// Stand-in for the AMap search SDK (com.amap.api:search; the served jar needs AMap's servers and a key, so it
// is replaced): one page of a POI search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;
    private final int pageCount;
    private final PoiSearch.Query query;

    PoiResult(ArrayList<PoiItem> pois, int pageCount, PoiSearch.Query query) {
        this.pois = pois;
        this.pageCount = pageCount;
        this.query = query;
    }

    /** 本页结果所答的查询 */
    public PoiSearch.Query getQuery() {
        return query;
    }

    /** 本页的 POI */
    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** 按查询的每页条数计算的总页数 */
    public int getPageCount() {
        return pageCount;
    }
}
