/*
 * Lists cities under a header row: row 0 holds a grid of hot cities, and rows 1 to n show the
 * cities taken from a sorted map and flattened into one list. A city tap reports its index in that
 * flattened list, plus the RecyclerView captured on attach, to an OnRecyclerItemClickListener. A
 * tap in the hot city grid reports the grid position to an OnHotCityClickListener.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all agree on type 0 for the header and
 * 1 for cities.
 */
package com.jf.woyo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.City;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CityListAdapter extends RecyclerView.Adapter{

    /**
     * Captured on attach and handed to the city click listener with each click.
     */
    private RecyclerView recyclerView;
    private OnRecyclerItemClickListener cityClickListener;
    private List<City> hotCities = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private OnHotCityClickListener hotCityListener;
    /**
     * Flattens the map into one list in ascending key order, since TreeMap iterates values by
     * sorted key; {A:[a1,a2], B:[b1]} becomes [a1, a2, b1]. Both lists are copied, so later
     * changes to the arguments are not seen.
     */
    public CityListAdapter(TreeMap<String, List<City>> mapCities, List<City> hotCities) {
        for (List<City> tempCities : mapCities.values()) {
            this.cities.addAll(tempCities);
        }
        this.hotCities.addAll(hotCities);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.view_header_hot_city, parent, false);
            return new HotCityHeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_city, parent, false);
            return new CityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            HotCityHeaderViewHolder holder = (HotCityHeaderViewHolder) viewHolder;
            // A new grid adapter is built on each bind; it copies hotCities.
            HotCityGridAdapter adapter = new HotCityGridAdapter(hotCities);
            holder.hotCitiesGrid.setAdapter(adapter);
        } else {
            CityViewHolder cityHolder = (CityViewHolder) viewHolder;
            // Row 0 is the header, so row 1 shows cities[0].
            City city = cities.get(position - 1);
            cityHolder.nameView.setText(city.getMC());
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per city; with no cities, only the header shows.
        return cities.size() + 1;
    }

    public void setCityClickListener(OnRecyclerItemClickListener listener) {
        this.cityClickListener = listener;
    }

    class HotCityHeaderViewHolder extends RecyclerView.ViewHolder {

        GridView hotCitiesGrid;
        public HotCityHeaderViewHolder(View itemView) {
            super(itemView);
            hotCitiesGrid = (GridView) itemView.findViewById(R.id.hot_cities_grid);
            hotCitiesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Hot city taps are ignored until setHotCityClickListener is called; the
                    // position is an index into hotCities.
                    if (hotCityListener != null) {
                        hotCityListener.onHotCityClick(position);
                    }
                }
            });
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.city_name_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracts the header row so the listener gets an index into the flattened
                    // city list; requires setCityClickListener before the tap.
                    cityClickListener.onItemClick2(recyclerView, getAdapterPosition() - 1);
                }
            });
        }
    }

    public void setHotCityClickListener(OnHotCityClickListener listener) {
        this.hotCityListener = listener;
    }

    public interface OnHotCityClickListener {

        void onHotCityClick(int position);
    }

    public int getSpanSize() {
        return 1;
    }

    /**
     * Matches getItemViewType: only row 0 is the header.
     */
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
