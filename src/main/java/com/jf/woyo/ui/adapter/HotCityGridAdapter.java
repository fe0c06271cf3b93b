/*
 * Backs the hot city grid inside CityListAdapter's header, showing each city's name in a cell and
 * reusing cells through a holder stored as the view tag.
 */
package com.jf.woyo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.City;

import java.util.ArrayList;
import java.util.List;

public class HotCityGridAdapter extends BaseAdapter{

    private List<City> cities = new ArrayList<>();
    public HotCityGridAdapter(List<City> cities) {
        // Copies the list, so each bind in CityListAdapter gets its own snapshot.
        this.cities.addAll(cities);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    /**
     * No item object or id is exposed; the grid click handler in CityListAdapter works from the
     * position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityGridHolder holder;
        // A new cell is inflated and its holder stored as the tag; a recycled cell reuses the
        // stored holder. The root of item_hot_city must be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city,
                    null);
            holder = new CityGridHolder();
            holder.nameView = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (CityGridHolder) convertView.getTag();
        }
        City city = cities.get(position);
        holder.nameView.setText(city.getMC());
        return convertView;
    }

    class CityGridHolder {
        TextView nameView;
    }
}
