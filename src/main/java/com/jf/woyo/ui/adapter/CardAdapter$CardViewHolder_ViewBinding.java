/*
 * Looks up the ten views of a card row and stores them in the holder's fields, and unbind sets
 * each one back to null. Each lookup checks that the id exists in the row and that the view has
 * the expected type, and the error names the field. The holder's constructor calls
 * ButterKnife.bind, which runs this constructor, so the fields are filled before any card data is
 * bound.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class CardAdapter$CardViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and used as the marker that binding has already been undone.
     */
    private CardAdapter.CardViewHolder target;

    /**
     * This is the only constructor. A view holder has no window, so the row view is always passed
     * as the source.
     */
    public CardAdapter$CardViewHolder_ViewBinding(CardAdapter.CardViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at once if the row layout lacks that id or holds a different view
        // type.
        target.mCardIconIv = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'mCardIconIv'", ImageView.class);
        target.mOwnedIv = Utils.findRequiredViewAsType(source, R.id.iv_owned, "field 'mOwnedIv'", ImageView.class);
        target.mCardNameTv = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mCardNameTv'", TextView.class);
        target.mCreditLineTv = Utils.findRequiredViewAsType(source, R.id.tv_expected_credit_line, "field 'mCreditLineTv'", TextView.class);
        target.mPayMethodIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'mPayMethodIv'", ImageView.class);
        target.mAdTagIv = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'mAdTagIv'", ImageView.class);
        target.mFirstSloganTv = Utils.findRequiredViewAsType(source, R.id.tv_first_slogan, "field 'mFirstSloganTv'", TextView.class);
        target.mSecondSloganTv = Utils.findRequiredViewAsType(source, R.id.tv_second_slogan, "field 'mSecondSloganTv'", TextView.class);
        target.mSingleSloganTv = Utils.findRequiredViewAsType(source, R.id.tv_single_slogan, "field 'mSingleSloganTv'", TextView.class);
        // The content layout is bound here, but nothing in the adapter's bind code reads it.
        target.mCardContentLayout = Utils.findRequiredViewAsType(source, R.id.card_content_layout, "field 'mCardContentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable after this.target is nulled.
        CardAdapter.CardViewHolder target = this.target;
        // Calling unbind a second time throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the row views are no longer
        // referenced through the holder.
        target.mCardIconIv = null;
        target.mOwnedIv = null;
        target.mCardNameTv = null;
        target.mCreditLineTv = null;
        target.mPayMethodIv = null;
        target.mAdTagIv = null;
        target.mFirstSloganTv = null;
        target.mSecondSloganTv = null;
        target.mSingleSloganTv = null;
        target.mCardContentLayout = null;
    }
}
