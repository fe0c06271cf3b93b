/*
 * Keeps up to five recently picked Poi entries, oldest first. The list is loaded once at
 * construction from the JSON stored under "search_poi_history". add reorders and trims the list in
 * memory, and save writes the whole list back as JSON through Gson. getPois returns the live list,
 * so callers see later adds and reorders.
 */
package com.jf.woyo.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.woyo.model.entity.Poi;

import java.util.ArrayList;
import java.util.List;

public class PoiHistory {

    private List<Poi> pois = new ArrayList<>();
    private SystemPrefs store;
    private Gson gson;

    public PoiHistory(Context context) {
        store = SystemPrefs.getInstance(context);
        gson = new Gson();
        List<Poi> loads = load();
        // load gives null when nothing is stored, and the history then starts empty.
        if (loads != null) {
            pois.addAll(loads);
        }
    }

    /**
     * Matches use Poi.equals. A repeat is moved to the end, so the newest pick is at
     * the end and index 0 is the oldest. Changes stay in memory until save().
     */
    public void add(Poi poi) {
        int index = pois.indexOf(poi);
        if (index > -1) {
            // remove returns the element and it is added back at the end. For example, [A, B, C]
            // with B added again becomes [A, C, B].
            pois.add(pois.remove(index));
        } else {
            pois.add(poi);
        }

        // 最多保留5条记录
        if (pois.size() > 5) {
            // Each add grows the list by at most one, so removing one entry keeps the size at
            // five. For example, a sixth distinct pick drops index 0.
            removeOldest();
        }
    }

    public void save() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson writes and reads the
        // list as ArrayList<Poi>.
        TypeToken<ArrayList<Poi>> token = new TypeToken<ArrayList<Poi>>() {
        };
        String json = gson.toJson(pois, token.getType());
        store.putString("search_poi_history", json);
    }

    public List<Poi> getPois() {
        return pois;
    }

    private void removeOldest() {
        pois.remove(0);
    }

    private List<Poi> load() {
        String json = store.getString("search_poi_history");

        if (!TextUtils.isEmpty(json)) {
            TypeToken<ArrayList<Poi>> typeToken = new TypeToken<ArrayList<Poi>>() {
            };
            return gson.fromJson(json, typeToken.getType());
        }
        return null;
    }
}
