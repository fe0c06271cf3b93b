/*
 * Implements Storage on top of SystemPrefs through a singleton created on first use. put and get
 * pass straight through, and isHashChanged compares the MD5 of a value with whatever string is
 * stored under the key.
 */
package com.jf.woyo.util.storage;

import android.content.Context;

import com.jf.lib.text.Md5Utils;
import com.jf.woyo.util.SystemPrefs;

public class PrefsStorage implements Storage{

    private static PrefsStorage instance;
    private static SystemPrefs prefs;

    public static PrefsStorage getInstance(Context context){
        if(instance == null){
            instance = new PrefsStorage(context);
        }
        return instance;
    }

    private PrefsStorage(Context context){
        prefs = SystemPrefs.getInstance(context);
    }

    @Override
    public void put(String key, String value) {
        prefs.putString(key, value);
    }

    @Override
    public String get(String key) {
        return prefs.getString(key);
    }

    // 已保存的hash与value的MD5相同时返回false
    @Override
    public boolean isHashChanged(String key, String value){
        // isHashChanged never writes. It returns false only after a caller has put a string equal
        // to Md5Utils.md5(value) under the same key, so the caller must store the new hash itself.
        String hash = Md5Utils.md5(value);
        String savedHash = prefs.getString(key);
        if(savedHash.equals(hash)){
            return false;
        }else{
            return true;
        }
    }
}
