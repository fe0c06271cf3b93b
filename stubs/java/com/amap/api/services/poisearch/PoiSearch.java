// Stand-in for the AMap search SDK (com.amap.api:search; the served jar needs AMap's servers and a key, so it
// is replaced). searchPOIAsyn() searches the small POI list shipped as the raw resource amap_pois
// (stubs/res/raw/amap_pois.json) by keyword (in name, address or type) and city (name, city code or adcode;
// empty = all cities), and reports the requested page (numbered from 1) on the main looper with code 1000,
// or 1900 when the list cannot be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_UNKNOWN_ERROR = 1900;

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        /** 关键字、类型、城市（城市名、城市编码或区划编码，空为全国） */
        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        /** 页码，从 1 开始 */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryString() {
            return query;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** 异步搜索，结果在主线程回调 onPoiSearched */
    public void searchPOIAsyn() {
        // Runs the whole search, including reading and parsing the bundled list, on the main
        // thread after this call returns. The AMap SDK instead queries its servers on a worker
        // thread and only delivers the callback on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code = CODE_SUCCESS;
                try {
                    result = search();
                } catch (Exception e) {
                    code = CODE_UNKNOWN_ERROR;
                }
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    private PoiResult search() throws Exception {
        JSONArray all = new JSONObject(readData()).getJSONArray("pois");
        List<PoiItem> matches = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject poi = all.getJSONObject(i);
            if (matchesKeyword(poi) && matchesCity(poi)) {
                PoiItem item = new PoiItem(poi.getString("id"),
                        new LatLonPoint(poi.getDouble("latitude"), poi.getDouble("longitude")),
                        poi.getString("name"), poi.getString("address"));
                item.setAdCode(poi.getString("adCode"));
                matches.add(item);
            }
        }
        int pageSize = Math.max(1, query.pageSize);
        int pageCount = (matches.size() + pageSize - 1) / pageSize;
        int from = (Math.max(1, query.pageNum) - 1) * pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < matches.size() && i < from + pageSize; i++) {
            page.add(matches.get(i));
        }
        return new PoiResult(page, pageCount, query);
    }

    private boolean matchesKeyword(JSONObject poi) throws Exception {
        String keyword = query.query == null ? "" : query.query.trim();
        String category = query.category == null ? "" : query.category.trim();
        String text = poi.getString("name") + " " + poi.getString("address") + " " + poi.getString("type");
        return (keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase()))
                && (category.isEmpty() || poi.getString("type").contains(category));
    }

    private boolean matchesCity(JSONObject poi) throws Exception {
        String city = query.city == null ? "" : query.city.trim();
        if (city.isEmpty()) {
            return true;
        }
        if (city.matches("\\d+")) {
            String adCode = poi.getString("adCode");
            return city.equals(poi.getString("cityCode"))
                    || (city.length() >= 4 && adCode.startsWith(city.substring(0, 4)));
        }
        String name = poi.getString("city");
        return name.equals(city) || name.startsWith(city) || city.startsWith(name);
    }

    private String readData() throws Exception {
        int id = context.getResources().getIdentifier("amap_pois", "raw", context.getPackageName());
        InputStream in = context.getResources().openRawResource(id);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
