/*
 * Feeds a RecyclerView with one header row followed by one row per Card. Position 0 is always the
 * header, so every card row is offset by one: getItemCount adds one to the list size, bindCard
 * reads cards.get(position - 1), and a card click reports getAdapterPosition() - 1.
 * getItemViewType derives the type from the position, and onCreateViewHolder and onBindViewHolder
 * use that type to pick the layout and the bind method. The click listener set through
 * setClickListener is read at click time, not at bind time.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.lib.util.DensityUtils;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.util.GlideImageLoader;
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.enums.PayTypeEnum;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

public class CardMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; list index 0 appears at adapter position 1 because of the header.
     */
    private List<Card> cards;
    private OnRecyclerItemClickListener clickListener;

    public CardMarketAdapter(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_HEADER gets the card layout.
        if (TYPE_HEADER == viewType) {
            View mHeaderView = mInflater.inflate(R.layout.item_card_market_header, parent, false);
            holder = new HeaderViewHolder(mHeaderView);
        } else {
            View mLayout = mInflater.inflate(R.layout.item_home_card, parent, false);
            holder = new CardViewHolder(mLayout);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches because onCreateViewHolder built this holder for the same view type.
        if (TYPE_CARD == holder.getItemViewType()) {
            bindCard((CardViewHolder) holder, position);
        } else {
            bindHeader((HeaderViewHolder) holder);
        }
    }


    class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card_icon)
        ImageView mCardIconIv;
        @BindView(R.id.iv_owned)
        ImageView mOwnedIv;
        @BindView(R.id.tv_card_name)
        TextView mCardNameTv;
        @BindView(R.id.tv_expected_credit_line)
        TextView mCreditLineTv;
        @BindView(R.id.iv_pay_method)
        ImageView mPayMethodIv;
        @BindView(R.id.iv_ad_tag)
        ImageView mAdTagIv;
        @BindView(R.id.tv_first_slogan)
        TextView mFirstSloganTv;
        @BindView(R.id.tv_second_slogan)
        TextView mSecondSloganTv;
        @BindView(R.id.tv_single_slogan)
        TextView mSingleSloganTv;
        @BindView(R.id.card_content_layout)
        RelativeLayout mCardContentLayout;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Example: tapping the first card, at adapter position 1, passes index 0 into cards;
            // the header row gets no click handler here, and the first argument is always null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 办卡 点击
                    clickListener.onItemClick2(null, getAdapterPosition() - 1);
                }
            });
        }

    }


    private void bindCard(CardViewHolder holder, int position) {
        // Position 0 is the header and never reaches here, so position 1 reads cards[0].
        Card card = cards.get(position - 1);
        Context mContext = holder.itemView.getContext();

        // 信用卡图标
        String logoUrl = ServerConfig.API + "/serverimages/" + card.getClog();
        // The logo URL is the server base plus "/serverimages/" plus the card's logo path, encoded
        // before loading; the placeholder shows until it loads, and all corners are rounded by 6dp
        // converted to pixels.
        GlideHelper.with(mContext)
                .load(ImageUrlEncoder.encodeUrl(logoUrl))
                .placeholder(R.drawable.ic_card_icon_placeholder)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(6),
                        0, RoundedCornersTransformation.CornerType.ALL)))
                .into(holder.mCardIconIv);

        // 卡名字
        holder.mCardNameTv.setText(card.getTypename());

        // 封装获取授信额
        String expectedCreditLine = card.getPredict();
        // Example: "50000" has length 5, so its last three characters "000" go to
        // SpanUtils.setSizeSpan with factor 0.6f; null, empty, or strings of three characters or
        // fewer are set unchanged.
        if (!TextUtils.isEmpty(expectedCreditLine) && expectedCreditLine.length() > 3) {
            String lastThreeNumberStr = expectedCreditLine.substring(expectedCreditLine.length() - 3);
            SpannableString spannableString = SpanUtils.setSizeSpan(expectedCreditLine, lastThreeNumberStr, 0.6f);
            holder.mCreditLineTv.setText(spannableString);
        } else {
            holder.mCreditLineTv.setText(expectedCreditLine);
        }

        // 是否已拥有
        if ("1".equals(card.getHasCardType())) {
            holder.mOwnedIv.setVisibility(View.VISIBLE);
        } else {
            holder.mOwnedIv.setVisibility(View.GONE);
        }

        // 支付方式
        holder.mPayMethodIv.setVisibility(View.VISIBLE);
        holder.mAdTagIv.setVisibility(View.GONE);
        if (PayTypeEnum.COMMON.getPayType().equals(card.getMaintype()) || PayTypeEnum.CREDIT.getPayType().equals(card.getMaintype())) {
            holder.mPayMethodIv.setImageResource(R.drawable.ic_credit_payment);
        } else if (PayTypeEnum.STAGE.getPayType().equals(card.getMaintype())) {
            holder.mPayMethodIv.setImageResource(R.drawable.ic_installment_payment);
        } else {    // AD
            holder.mPayMethodIv.setVisibility(View.GONE);
            holder.mOwnedIv.setVisibility(View.GONE);
            holder.mAdTagIv.setVisibility(View.VISIBLE);
        }

        // 卡的特点（两行或一行）
        String slogan1 = card.getSlogan1();
        String slogan2 = card.getSlogan2();

        // With both slogans non-empty, two lines are shown; with both empty, all three views are
        // hidden; with exactly one non-empty, it goes into the single line. Each branch sets all
        // three visibilities so a recycled row never keeps an old layout.
        if (!TextUtils.isEmpty(slogan1) && !TextUtils.isEmpty(slogan2)) {
            // 显示两行标签
            holder.mFirstSloganTv.setVisibility(View.VISIBLE);
            holder.mSecondSloganTv.setVisibility(View.VISIBLE);
            holder.mSingleSloganTv.setVisibility(View.GONE);

            holder.mFirstSloganTv.setText(slogan1);
            holder.mSecondSloganTv.setText(slogan2);

        } else if (TextUtils.isEmpty(slogan1) && TextUtils.isEmpty(slogan2)) {
            // 都为空，隐藏两行标签
            holder.mFirstSloganTv.setVisibility(View.GONE);
            holder.mSecondSloganTv.setVisibility(View.GONE);
            holder.mSingleSloganTv.setVisibility(View.GONE);
        } else {
            // 显示一行
            holder.mFirstSloganTv.setVisibility(View.GONE);
            holder.mSecondSloganTv.setVisibility(View.GONE);
            holder.mSingleSloganTv.setVisibility(View.VISIBLE);

            // In this branch exactly one slogan is non-empty, so one of the two assignments below
            // always replaces this default.
            String singleSlogan = "";
            if (!TextUtils.isEmpty(slogan1)) {
                singleSlogan = slogan1;
            } else if (!TextUtils.isEmpty(slogan2)) {
                singleSlogan = slogan2;
            }
            holder.mSingleSloganTv.setText(singleSlogan);
        }
    }

    @Override
    public int getItemCount() {
        // Even an empty card list yields one row, the header.
        return cards.size() + 1;    // header
    }

    public void setClickListener(OnRecyclerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The two type constants only need to differ; getItemViewType returns one of them for every
     * position.
     */
    private static final int TYPE_HEADER = 1;  //说明是带有Header的
    private static final int TYPE_CARD = 2;

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; every other position is a card.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_CARD;
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_everyday)
        ImageView mIvEveryDay;
        @BindView(R.id.banner)
        Banner mBanner;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null or empty list only starts the banner, without setting images. Otherwise it sets
         * the URLs, a GlideImageLoader with the banner placeholder, the indicator gravity and a
         * click listener, then starts the banner.
         */
        private void loadBanner(List<String> photoUrls) {
            if (photoUrls == null || photoUrls.size() == 0) {
                mBanner.start();
                return;
            }

            //设置图片加载器
            mBanner.setImages(photoUrls)
                    .setImageLoader(new GlideImageLoader(true, R.drawable.ic_home_banner_placeholder))
                    .setIndicatorGravity(7)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                        }
                    })
                    .start();
        }
    }

    /**
     * With a null list, loadBanner takes its empty branch and only starts the banner.
     */
    private void bindHeader(HeaderViewHolder holder) {
        List<String> photoUrls = null;
        holder.loadBanner(photoUrls);
    }
}
