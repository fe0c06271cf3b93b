package com.jf.woyo.util.storage;

@SuppressWarnings({ "unused" })
public interface Storage {

    // String key-value store. isHashChanged is true when the value's hash differs from the one saved under key.
    public void put(String key, String value);

    public String get(String key);

    public boolean isHashChanged(String key, String value);

}
