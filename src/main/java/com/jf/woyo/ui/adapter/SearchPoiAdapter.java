/*
 * Lists map points of interest from an AMap search, showing each PoiItem's title and snippet in a
 * row. The adapter keeps the list it was given and reads its size and items on every bind, so the
 * caller must notify the adapter after changing that list. A row click reports the holder's
 * adapter position to the optional item click listener.
 */
package com.jf.woyo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.jf.woyo.R;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.List;

public class SearchPoiAdapter extends RecyclerView.Adapter<SearchPoiAdapter.PoiViewHolder> {
    /**
     * The caller's list is used directly, not a copy.
     */
    private List<PoiItem> poiItems;
    private OnRecyclerItemClickListener itemClickListener;

    public SearchPoiAdapter(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createPoiViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(PoiViewHolder holder, int position) {
        bindPoiItem(holder, position);
    }

    public PoiViewHolder createPoiViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with the parent for layout params but not attached, as RecyclerView
        // attaches it itself.
        View itemRootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_poi, viewGroup, false);
        return new PoiViewHolder(itemRootView);
    }

    public void bindPoiItem(PoiViewHolder holder, int position) {
        // The position must be a valid index into poiItems.
        PoiItem poiItem = poiItems.get(position);
        String title = poiItem.getTitle();
        String snippet = poiItem.getSnippet();

        holder.mPoiNameTv.setText(title);
        holder.mPoiLocationTv.setText(snippet);
    }

    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    /**
     * May be set at any time; a click that comes before a listener is set is ignored.
     */
    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.poi_name_tv)
        TextView mPoiNameTv;
        @BindView(R.id.poi_location_tv)
        TextView mPoiLocationTv;

        public PoiViewHolder(View itemRootView) {
            super(itemRootView);

            ButterKnife.bind(this, itemRootView);

            itemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument is always null; getAdapterPosition can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick2(null, getAdapterPosition());
                }
            });
        }
    }
}
