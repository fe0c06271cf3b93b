/*
 * Shows one row per city with no header, so adapter positions equal list indexes. A row tap
 * reports that index, together with the RecyclerView captured in onAttachedToRecyclerView, to the
 * OnRecyclerItemClickListener. onCreateViewHolder and onBindViewHolder only forward to the public
 * create and bind helpers.
 */
package com.jf.woyo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.City;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.List;

public class CityListAdapter2 extends RecyclerView.Adapter{

    private RecyclerView recyclerView;
    private OnRecyclerItemClickListener cityClickListener;
    /**
     * The caller's list itself, not a copy.
     */
    private List<City> cities;

    public CityListAdapter2(List<City> cities) {
        this.cities = cities;
    }


    public void setCityClickListener(OnRecyclerItemClickListener listener) {
        this.cityClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCityViewHolder((CityListViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored; every row uses the same city layout.
     */
    public CityListViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_city, parent, false);
        return new CityListViewHolder(view);
    }

    /**
     * Sets only the name text; the click handler is attached once, in the view holder's
     * constructor.
     */
    public void bindCityViewHolder(CityListViewHolder holder, int position) {
        City city = cities.get(position);
        holder.nameView.setText(city.getMC());
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    class CityListViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        public CityListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.city_name_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires setCityClickListener before the first tap; there is no header
                    // offset to remove, unlike CityListAdapter.
                    cityClickListener.onItemClick2(recyclerView, getAdapterPosition());
                }
            });
        }
    }

}
