package com.jf.woyo.util.storage;

@SuppressWarnings({ "unused" })
public interface Storage {

    // String key-value store. isHashEqual checks value against a saved hash.
    public void put(String key, String value);

    public String get(String key);

    public boolean isHashEqual(String key, String value);

}
