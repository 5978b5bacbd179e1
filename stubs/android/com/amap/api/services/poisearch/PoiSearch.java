// Stand-in for AMap's POI search (com.amap.api.services.poisearch.PoiSearch of the served search SDK): the
// SDK asks AMap's place service, which can't be reached here; this one searches a small list of places.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Searches the places below: those whose name, street, district or city holds the keyword (any
 * place for an empty one), in the query's city if it names one, and within the bound's range of
 * its centre if a bound is set, nearest first. searchPOIAsyn answers on the main thread with one
 * page of the query's size.
 */
public class PoiSearch {
    /** {name, street, city, district, latitude, longitude} */
    private static final String[][] PLACES = {
            {"深圳市民中心", "福中三路", "深圳市", "福田区", "22.5430", "114.0595"},
            {"深圳会展中心", "福华三路111号", "深圳市", "福田区", "22.5337", "114.0563"},
            {"深圳湾公园", "滨海大道", "深圳市", "南山区", "22.5075", "113.9496"},
            {"科技园", "科技南路", "深圳市", "南山区", "22.5405", "113.9530"},
            {"东门步行街", "东门中路", "深圳市", "罗湖区", "22.5470", "114.1196"},
            {"宝安中心", "新安街道创业一路", "深圳市", "宝安区", "22.5550", "113.8830"},
            {"天河体育中心", "体育西路", "广州市", "天河区", "23.1375", "113.3245"},
            {"广州塔", "阅江西路222号", "广州市", "海珠区", "23.1066", "113.3245"},
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query q = query;
        SearchBound b = bound;
        ArrayList<PoiItem> found = new ArrayList<>();
        for (String[] p : PLACES) {
            // The query's category is never read, so it narrows nothing, whereas the SDK limits
            // results to the given POI types.
            String keyword = q.getQueryString() == null ? "" : q.getQueryString().trim();
            boolean named = (p[0] + p[1] + p[2] + p[3]).contains(keyword);
            boolean inCity = q.getCity() == null || q.getCity().isEmpty() || q.getCity().equals(p[2]);
            // The id is one more than the number of matches so far, so the same place gets another
            // id under another query; the SDK's POI ids identify the place itself.
            PoiItem item = new PoiItem(String.valueOf(found.size() + 1), new LatLonPoint(Double.parseDouble(p[4]),
                    Double.parseDouble(p[5])), p[0], p[1]);
            item.setCityName(p[2]);
            item.setAdName(p[3]);
            if (b != null) {
                float[] metres = new float[1];
                Location.distanceBetween(b.getCenter().getLatitude(), b.getCenter().getLongitude(),
                        item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), metres);
                item.setDistance((int) metres[0]);
            }
            if (named && inCity && (b == null || item.getDistance() <= b.getRange())) {
                found.add(item);
            }
        }
        if (b != null) {
            Collections.sort(found, (x, y) -> Integer.compare(x.getDistance(), y.getDistance()));
        }
        int size = Math.max(1, q.getPageSize());
        int from = Math.min(found.size(), (Math.max(1, q.getPageNum()) - 1) * size);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
        PoiResult result = PoiResult.createPagedResult(q, b, new ArrayList<>(), new ArrayList<>(), size,
                (found.size() + size - 1) / size, page);
        // The result code is always success, whereas the SDK reports an error code when a request
        // fails, for example with no network.
        main.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword, a category and a city, with a page number (from 1) and size. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle: a centre and a range in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
