/*
 * Shows shop-type tags as a selectable list, where the selected tag is drawn larger in the primary
 * colour. Selection is a single index that starts at the first row. setSelectedPosition changes it
 * and redraws every row, and it does nothing when the index is unchanged. Row clicks report the
 * holder's layout position to the item click listener; the listener does not change the selection,
 * so the caller must call setSelectedPosition.
 */
package com.jf.woyo.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.ShopType;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.List;

public class ShopTypeAdapter extends RecyclerView.Adapter<ShopTypeAdapter.ShopTypeViewHolder> {
    /**
     * Starts at 0, so the first tag is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    /**
     * The caller's list is used directly, and its size is read on every layout pass.
     */
    private List<ShopType> shopTypes;
    private OnRecyclerItemClickListener itemClickListener;

    public ShopTypeAdapter(List<ShopType> shopTypes) {
        this.shopTypes = shopTypes;
    }

    @Override
    public ShopTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createShopTypeViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ShopTypeViewHolder holder, int position) {
        bindShopType(holder, position);
    }

    public ShopTypeViewHolder createShopTypeViewHolder(ViewGroup viewGroup, int viewType) {
        View itemRootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shoptype, viewGroup, false);
        return new ShopTypeViewHolder(itemRootView);
    }

    public void bindShopType(ShopTypeViewHolder holder, int position) {
        ShopType shopType = shopTypes.get(position);
        holder.mShopTypeTv.setText(shopType.getTagname());
        // The selected tag uses 15 and the others 12 in setTextSize's default scaled-pixel unit,
        // and colour and size are both reset on each bind for recycled holders.
        if (position == selectedPosition) {
            holder.mShopTypeTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.primary_color));
            holder.mShopTypeTv.setTextSize(15);
        } else {
            holder.mShopTypeTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.light_black));
            holder.mShopTypeTv.setTextSize(12);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips the full redraw when the same tag is chosen again.
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // Redraws every row so that both the old and the new highlighted rows update.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return shopTypes.size();
    }

    class ShopTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_type_tv)
        TextView mShopTypeTv;

        public ShopTypeViewHolder(View itemRootView) {
            super(itemRootView);

            ButterKnife.bind(this, itemRootView);

            // This listener is called with no null check, unlike the one in SearchPoiAdapter.
            itemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row the user sees, even while a layout is pending. The first
                    // argument is always null.
                    itemClickListener.onItemClick2(null, getLayoutPosition());
                }
            });
        }
    }
}
