/*
 * Singleton over the SharedPreferences file "locationInfo". It holds the last located city, city
 * code, street, longitude and latitude, plus the user's home city and its code, all as strings.
 * Readers fetch by raw key through getLocation, which gives "" for a missing key. clearLocation
 * writes "" to the five location keys and does not remove them, so a cleared value and a never-set
 * value read the same. The home city keys are not touched by clearLocation.
 */
package com.jf.woyo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jf.woyo.application.MyApplication;

/**
 * 缓存本地化定位信息和用户的城市信息
 */
public class LocationCache {

    private SharedPreferences prefs;

    /**
     * The holder creates the instance on the first getInstance call, so
     * MyApplication.getInstance() must already be usable by then.
     */
    private static class Holder {
        private final static LocationCache instance = new LocationCache();
    }

    public static LocationCache getInstance() {
        return Holder.instance;
    }

    private LocationCache() {
        prefs = MyApplication.getInstance().getSharedPreferences("locationInfo", Context.MODE_PRIVATE);
    }
    
    public String getLocation(String key){
        return prefs.getString(key, "");
    }

    public void clearLocation(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("located_city", "").apply();
        editor.putString("located_city_code", "").apply();
        editor.putString("located_street", "").apply();
        editor.putString("longitude", "").apply();
        editor.putString("latitude", "").apply();
    }

    public void saveLocation(String city, String cityCode, String street, String longitude, String latitude){
        SharedPreferences.Editor editor = prefs.edit();
        // Each put is applied on its own, so saving one location makes five separate asynchronous
        // writes.
        editor.putString("located_city", city).apply();
        editor.putString("located_city_code", cityCode).apply();
        editor.putString("located_street", street).apply();
        editor.putString("longitude", longitude).apply();
        editor.putString("latitude", latitude).apply();
    }

    public void saveHomeCity(String city, String cityCode){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("home_city", city).apply();
        editor.putString("home_city_code", cityCode).apply();
    }
    
}
