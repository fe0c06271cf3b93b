/*
 * Wraps a list for WheelView, giving a count that treats a null list as empty and index lookups
 * that return null when out of range.
 */
package com.jf.lib.pickerview.adapter;

import java.util.List;

/**
 * WheelView的列表适配器，每一项显示为String.valueOf(item)
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        // A null list counts as empty, so WheelView draws nothing and ignores touches.
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        // Out-of-range indexes give null instead of throwing.
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }
}
