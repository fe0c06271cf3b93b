/*
 * Shows one online-store row per Shop in a RecyclerView with no header, so adapter positions map
 * directly to list indexes. onCreateViewHolder delegates to createShopViewHolder to inflate the
 * row, and onBindViewHolder casts to ShopViewHolder and calls bindShop. bindShop fills the name,
 * the activity title and subtitle, the cover and logo images and the ad tag. Clicks use the
 * listener stored by setClickListener, read at click time.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.util.ImageUrlEncoder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

/**
 * Declared with the raw Adapter type, so onBindViewHolder casts the holder itself.
 */
public class EShopsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; index i is shown at adapter position i.
     */
    private List<Shop> shops;

    private OnRecyclerItemClickListener clickListener;

    public EShopsAdapter(List<Shop> shops) {
        this.shops = shops;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShop((ShopViewHolder) holder, position);
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public ShopViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View shopItem = mInflater.inflate(R.layout.item_online_store, parent, false);
        return new ShopViewHolder(shopItem);
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_store_cover)
        ImageView mStorePicIv;
        @BindView(R.id.iv_store_logo)
        ImageView mStoreLogo;
        @BindView(R.id.iv_ad_tag)
        ImageView mAdTag;
        @BindView(R.id.tv_store_name)
        TextView mStoreNameTv;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_subtitle)
        TextView mSubtitle;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The cast requires mTitle's parent to be a RelativeLayout. The bottom margin is set
            // to 10dp converted to pixels, for example 20px at density 2.0, once per created
            // holder rather than on each bind.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, itemView.getContext().getResources().getDisplayMetrics());
            params.bottomMargin = dp10;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the card adapter there is no header offset, so the adapter position
                    // is passed unchanged.
                    clickListener.onItemClick2(null, getAdapterPosition());
                }
            });
        }
    }

    public void bindShop(ShopViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Shop shop = shops.get(position);

        holder.mStoreNameTv.setText(shop.getShopname());

        // The title and subtitle are cleared when there is no activity so a recycled row does not
        // keep the previous shop's text.
        if (shop.getActivity() != null) {
            holder.mTitle.setText(shop.getActivity().getTitle());
            holder.mSubtitle.setText(shop.getActivity().getSubtitle());
        } else {
            holder.mTitle.setText("");
            holder.mSubtitle.setText("");
        }

        // 线上门店封面
        String storePicUrl = ServerConfig.API + "/serverimages/" + shop.getShopphotos();
        int dp8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        GlideHelper.with(context).load(ImageUrlEncoder.encodeUrl(storePicUrl))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(dp8, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.mStorePicIv);

        // 门店logo
        String storeLogoUrl = ServerConfig.API + "/serverimages/" + shop.getElog();
        // The logo is built the same way from getElog and cropped to a circle.
        GlideHelper.with(context).load(ImageUrlEncoder.encodeUrl(storeLogoUrl))
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(holder.mStoreLogo);

        // 广告标签
        if ("2".equals(shop.getEtypeid())) {
            holder.mAdTag.setVisibility(View.VISIBLE);
        } else {
            holder.mAdTag.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // One row per shop, with no header row added.
        return shops.size();
    }

    public void setClickListener(OnRecyclerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
