/*
 * Shows a list of shops in a RecyclerView, one inflated row per list entry. onBindViewHolder reads
 * the shop at the row's position and fills in the distance, name, shortened area, rounded store
 * photo and up to two activity slots. Images are fetched through GlideHelper from the server's
 * image path. The holder binds its views with ButterKnife and forwards row clicks to the listener
 * given to setOnItemClickListener, which must be set before any row is tapped. The adapter keeps
 * the list it is given, so the count and binding follow later changes to that list.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.util.CornerTransform;
import com.jf.woyo.util.ImageUrlEncoder;

import java.util.List;
import com.jf.woyo.net.ServerConfig;

public class ShopsAdapter extends RecyclerView.Adapter {
    private List<Shop> shops;

    private OnRecyclerItemClickListener itemClickListener;

    public ShopsAdapter(List<Shop> shops) {
        this.shops = shops;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater lytInflater = LayoutInflater.from(parent.getContext());
        View view = lytInflater.inflate(R.layout.item_store, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShopViewHolder holder = (ShopViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();

        Shop shop = shops.get(position);

        // 销售点距离
        String distance;
        // Zero or negative distance leaves the text empty. Under 1000 the raw value goes into
        // maximum_distance; otherwise it is shown in thousands rounded to two decimals. For
        // example, 1234 / 1000 = 1.234, times 100 rounds to 123, and over 100 gives 1.23.
        if (shop.getDistance() <= 0) {
            distance = "";
        } else if (shop.getDistance() < 1000) {
            distance  = resources.getString(R.string.maximum_distance);
            distance = String.format(distance, String.valueOf(shop.getDistance()));
        } else {
            distance = resources.getString(R.string.maximum_distance_kilometer);
            distance = String.format(distance, String.valueOf(Math.round(shop.getDistance() / 1000f * 100) / 100f));
        }
        holder.mDistanceTv.setText(distance);
        // 销售点名称
        holder.mStoreNameTv.setText(shop.getShopname());
        // 区域名称
        String areas;
        // Area names longer than six characters are cut to their first six plus "...", so an
        // eight-character name loses its last two characters.
        if (shop.getAreas().length() > 6) {
            areas = shop.getAreas().substring(0, 6) + "...";
        } else {
            areas = shop.getAreas();
        }
        holder.mLocationTv.setText(areas);
        // 销售图片
        String url = ServerConfig.API + "/serverimages/" + shop.getShopphotos();
        // A 4dp corner radius converted to pixels for this screen, e.g. 8 pixels at a density of
        // 2. The photo URL is encoded before loading.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());
        GlideHelper.with(context).load(ImageUrlEncoder.encodeUrl(url))
                .transforms(new CornerTransform(radius, true, true, true, true))
                .into(holder.mStorePicIv);
        // 活动
        if (shop.getActivity() != null) {
            // 填充第一个活动
            if (!TextUtils.isEmpty(shop.getActivity().getActivitydetails1())) {
                // A slot is shown only when its details text is non-empty, and its icon comes from
                // the matching activity type path. Every branch sets visibility explicitly because
                // recycled holders keep the state of the shop they showed before.
                holder.mFirstActivityIv.setVisibility(View.VISIBLE);
                GlideHelper.with(context)
                        .load(ServerConfig.API + "/serverimages/" + shop.getActivity().getActivitytype1())
                        .into(holder.mFirstActivityIv);
                holder.mFirstActivityTv.setVisibility(View.VISIBLE);
                holder.mFirstActivityTv.setText(shop.getActivity().getActivitydetails1());
            } else {
                holder.mFirstActivityIv.setVisibility(View.GONE);
                holder.mFirstActivityTv.setVisibility(View.GONE);
            }
            // 填充第二个活动
            if (!TextUtils.isEmpty(shop.getActivity().getActivitydetails2())) {
                holder.mSecondActivityIv.setVisibility(View.VISIBLE);
                GlideHelper.with(context)
                        .load(ServerConfig.API + "/serverimages/" + shop.getActivity().getActivitytype2())
                        .into(holder.mSecondActivityIv);
                holder.mSecondActivityTv.setVisibility(View.VISIBLE);
                holder.mSecondActivityTv.setText(shop.getActivity().getActivitydetails2());
            } else {
                holder.mSecondActivityIv.setVisibility(View.GONE);
                holder.mSecondActivityTv.setVisibility(View.GONE);
            }
        } else {
            // Without activity data all four activity views are hidden, so nothing from a recycled
            // row remains.
            holder.mFirstActivityIv.setVisibility(View.GONE);
            holder.mFirstActivityTv.setVisibility(View.GONE);
            holder.mSecondActivityIv.setVisibility(View.GONE);
            holder.mSecondActivityTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public void setOnItemClickListener(final OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Row holder; its view fields are filled by the generated binding when ButterKnife.bind runs
     * in the constructor.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_store_image) ImageView mStorePicIv;
        @BindView(R.id.iv_first_activity) ImageView mFirstActivityIv;
        @BindView(R.id.iv_second_activity) ImageView mSecondActivityIv;
        @BindView(R.id.tv_first_activity) TextView mFirstActivityTv;
        @BindView(R.id.tv_second_activity) TextView mSecondActivityTv;

        @BindView(R.id.tv_store_name) TextView mStoreNameTv;
        @BindView(R.id.tv_store_location) TextView mLocationTv;

        @BindView(R.id.tv_distance) TextView mDistanceTv;

        public ShopViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder has no valid position, such
                    // as during a pending layout. The range check drops those clicks and any
                    // position past the current list.
                    int position = getAdapterPosition();
                    if (position >= 0 && position < shops.size()) {
                        // The listener receives null as its first argument and only the position.
                        itemClickListener.onItemClick2(null, position);
                    }
                }
            });
            ButterKnife.bind(this, itemView);
        }
    }
}
