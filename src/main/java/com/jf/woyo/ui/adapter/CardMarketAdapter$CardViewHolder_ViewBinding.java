/*
 * Binds the card row's views from an inflated item layout into a CardMarketAdapter.CardViewHolder
 * and later clears them again. The constructor looks up each view by resource id with
 * Utils.findRequiredViewAsType and assigns it to the matching holder field. unbind nulls the same
 * fields and drops the held target, and because the null target is its marker, it can run only
 * once per binding.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class CardMarketAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set in the constructor and set to null by unbind, which treats null as
   * "already cleared".
   */
  private CardMarketAdapter.CardViewHolder target;

  public CardMarketAdapter$CardViewHolder_ViewBinding(CardMarketAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this id that is of the given type; the quoted field text is
    // the description Butter Knife uses to name the field when the lookup fails.
    target.mCardIconIv = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'mCardIconIv'", ImageView.class);
    target.mOwnedIv = Utils.findRequiredViewAsType(source, R.id.iv_owned, "field 'mOwnedIv'", ImageView.class);
    target.mCardNameTv = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mCardNameTv'", TextView.class);
    target.mCreditLineTv = Utils.findRequiredViewAsType(source, R.id.tv_expected_credit_line, "field 'mCreditLineTv'", TextView.class);
    target.mPayMethodIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'mPayMethodIv'", ImageView.class);
    target.mAdTagIv = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'mAdTagIv'", ImageView.class);
    target.mFirstSloganTv = Utils.findRequiredViewAsType(source, R.id.tv_first_slogan, "field 'mFirstSloganTv'", TextView.class);
    target.mSecondSloganTv = Utils.findRequiredViewAsType(source, R.id.tv_second_slogan, "field 'mSecondSloganTv'", TextView.class);
    target.mSingleSloganTv = Utils.findRequiredViewAsType(source, R.id.tv_single_slogan, "field 'mSingleSloganTv'", TextView.class);
    target.mCardContentLayout = Utils.findRequiredViewAsType(source, R.id.card_content_layout, "field 'mCardContentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardMarketAdapter.CardViewHolder target = this.target;
    // A second unbind call throws here instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields releases its references to the item views so the row's view tree
    // is no longer reachable through the holder.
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
