/*
 * Shows a list of cards as item_home_card rows. onCreateViewHolder and onBindViewHolder forward to
 * public helpers, and bindViewHolder fills a row from the card at that position. A row shows the
 * icon, the name, the predicted credit line, an owned badge, a payment-method or ad badge, and one
 * or two slogans. The list given to the constructor is held by reference and read on each bind and
 * count. A click on a row reports its current adapter position to the listener set through
 * setItemClickListener.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.enums.PayTypeEnum;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

public class CardAdapter extends RecyclerView.Adapter {


    /**
     * Read on every row click, so it has to be set before any row can be tapped.
     */
    private OnRecyclerItemClickListener itemClickListener;
    /**
     * Shared with the caller. The adapter reads it on each bind and count, so changes appear after
     * the caller notifies the adapter.
     */
    private List<Card> cards;
    private DecimalFormat decimalFormat =new DecimalFormat("0.00");

    public CardAdapter(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use the same layout, so viewType is never consulted.
        return createCardViewHolder(parent, viewType);
    }

    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while keeping
        // the parent's layout params.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_card, parent, false);
        return new CardViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCardViewHolder is the only place holders are created.
        bindViewHolder((CardViewHolder) holder,position);
    }

    public void bindViewHolder(CardViewHolder holder, int position) {
        Card card = cards.get(position);
        Context context = holder.itemView.getContext();

        String size = card.getClog();
        // The image file name from getClog is appended to the server base, and the address goes
        // through ImageUrlEncoder before Glide loads it. A placeholder shows until the image
        // arrives, and corners are rounded by 6 dp in pixels with no margin.
        String url = ServerConfig.API + "/serverimages/" + size ;
        GlideHelper.with(context).load(ImageUrlEncoder.encodeUrl(url))
                .placeholder(R.drawable.ic_card_icon_placeholder)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(6),0,RoundedCornersTransformation.CornerType.ALL)))
                .into(holder.mCardIconIv);
        holder.mCardNameTv.setText(card.getTypename());
        String predict = card.getPredict();
        // Text longer than three characters is passed to SpanUtils.setSizeSpan with its last three
        // characters and a 0.6 factor. Example: "50000" gives the tail "000". Shorter or empty
        // text is set as it is.
        if(!TextUtils.isEmpty(predict) && predict.length() > 3){
            holder.mCreditLineTv.setText(SpanUtils.setSizeSpan(predict,predict.substring(predict.length()-3),0.6f));
        }else{
            holder.mCreditLineTv.setText(predict);
        }


        // Only "1" shows the owned badge, and the ad branch below may hide it again.
        if("1".equals(card.getHasCardType())){
            holder.mOwnedIv.setVisibility(View.VISIBLE);
        }else{
            holder.mOwnedIv.setVisibility(View.GONE);
        }


        // Defaults are reset on every bind because rows are reused. Without this reset, a recycled
        // ad row would keep its ad tag.
        holder.mPayMethodIv.setVisibility(View.VISIBLE);
        holder.mAdTagIv.setVisibility(View.GONE);
        // COMMON and CREDIT share the credit icon, and STAGE gets the installment icon. Any other
        // main type, null included, turns the row into an ad: no pay method, no owned badge, and
        // the ad tag shown.
        if(PayTypeEnum.COMMON.getPayType().equals(card.getMaintype()) || PayTypeEnum.CREDIT.getPayType().equals(card.getMaintype())){
            holder.mPayMethodIv.setImageResource(R.drawable.ic_credit_payment);
        }else if(PayTypeEnum.STAGE.getPayType().equals(card.getMaintype())){
            holder.mPayMethodIv.setImageResource(R.drawable.ic_installment_payment);
        }else{
            holder.mPayMethodIv.setVisibility(View.GONE);
            holder.mOwnedIv.setVisibility(View.GONE);
            holder.mAdTagIv.setVisibility(View.VISIBLE);
        }


        String slogan1 = card.getSlogan1();
        String slogan2 = card.getSlogan2();

        // Two slogans use the two-line views, no slogans hide all three views, and exactly one
        // slogan goes into the single view.
        if( !TextUtils.isEmpty(slogan1) && !TextUtils.isEmpty(slogan2)){
            holder.mFirstSloganTv.setVisibility(View.VISIBLE);
            holder.mSecondSloganTv.setVisibility(View.VISIBLE);
            holder.mSingleSloganTv.setVisibility(View.GONE);

            holder.mFirstSloganTv.setText(slogan1);
            holder.mSecondSloganTv.setText(slogan2);
        }else{
            if(TextUtils.isEmpty(slogan1) && TextUtils.isEmpty(slogan2)){
                holder.mFirstSloganTv.setVisibility(View.GONE);
                holder.mSecondSloganTv.setVisibility(View.GONE);
                holder.mSingleSloganTv.setVisibility(View.GONE);
            }else{
                holder.mFirstSloganTv.setVisibility(View.GONE);
                holder.mSecondSloganTv.setVisibility(View.GONE);
                holder.mSingleSloganTv.setVisibility(View.VISIBLE);
                // Example: slogan1 empty and slogan2 "Fast" shows "Fast" in the single view.
                holder.mSingleSloganTv.setText(TextUtils.isEmpty(slogan1) ? slogan2 : slogan1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Can be replaced at any time, because the click handler reads the field when a row is tapped,
     * not when it is bound.
     */
    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inner, non-static class so its click handler can reach the adapter's itemClickListener.
     */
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
            // Binding happens once per holder, and the same fields serve every card bound into
            // this row later.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position, or NO_POSITION (-1)
                    // while the adapter has pending updates. The first argument is always null.
                    itemClickListener.onItemClick2(null,getAdapterPosition());
                }
            });
        }

    }
}
