/*
 * Connects MyCardInfoFragment's view fields and click handler to an inflated layout through
 * ButterKnife helpers, and releases them later. The constructor finds each required view in the
 * source hierarchy by resource id, casts it to the field's type and stores it on the target. The
 * two clickable views are also kept in fields here so their listeners can be removed. Both route
 * to the same target.click method, so that method must tell them apart by the view it receives.
 * unbind may be called only once, and afterwards the target holds no view references.
 */
package com.jf.woyo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class MyCardInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MyCardInfoFragment target;

  /**
   * Kept only so unbind can detach the check-view listener after the target's own field has been
   * nulled.
   */
  private View checkViewTvView;

  /**
   * The use-range view has no field on the target, so this is the only reference to it for
   * removing its listener.
   */
  private View useRangeTvView;

  public MyCardInfoFragment_ViewBinding(final MyCardInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field named in the description string when the id is absent or
    // the view has another type, so a layout change fails at bind time instead of leaving a null
    // field.
    target.mCardBgLayout = Utils.findRequiredViewAsType(source, R.id.card_bg_layout, "field 'mCardBgLayout'", RelativeLayout.class);
    target.mShopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'mShopIv'", ImageView.class);
    target.mIvPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'mIvPayMethod'", ImageView.class);
    target.mCardNameTv = Utils.findRequiredViewAsType(source, R.id.card_name_tv, "field 'mCardNameTv'", TextView.class);
    target.mRemainTv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'mRemainTv'", TextView.class);
    target.mRemainMoneyTv = Utils.findRequiredViewAsType(source, R.id.remain_money_tv, "field 'mRemainMoneyTv'", TextView.class);
    target.mCardStateIv = Utils.findRequiredViewAsType(source, R.id.card_state_iv, "field 'mCardStateIv'", ImageView.class);
    // Fetched once as a plain View and then cast for the field, because the same view also needs a
    // click listener.
    view = Utils.findRequiredView(source, R.id.check_view_tv, "field 'mCheckViewTv' and method 'click'");
    target.mCheckViewTv = Utils.castView(view, R.id.check_view_tv, "field 'mCheckViewTv'", TextView.class);
    checkViewTvView = view;
    // The debouncing listener drops rapid repeated taps and forwards the tapped view to
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mUsedShareTv = Utils.findRequiredViewAsType(source, R.id.used_share_tv, "field 'mUsedShareTv'", TextView.class);
    target.mRemainShareTv = Utils.findRequiredViewAsType(source, R.id.remain_share_tv, "field 'mRemainShareTv'", TextView.class);
    target.mVCardNameTv = Utils.findRequiredViewAsType(source, R.id.vcard_name_tv, "field 'mVCardNameTv'", TextView.class);
    target.mVCardNumberTv = Utils.findRequiredViewAsType(source, R.id.vcard_number_tv, "field 'mVCardNumberTv'", TextView.class);
    target.mCreateCardTimeTv = Utils.findRequiredViewAsType(source, R.id.create_card_time_tv, "field 'mCreateCardTimeTv'", TextView.class);
    target.mValidEndTimeTv = Utils.findRequiredViewAsType(source, R.id.valid_endtime_tv, "field 'mValidEndTimeTv'", TextView.class);
    target.mOutDateTv = Utils.findRequiredViewAsType(source, R.id.out_date_tv, "field 'mOutDateTv'", TextView.class);
    target.mMakeCardTv = Utils.findRequiredViewAsType(source, R.id.make_card_tv, "field 'mMakeCardTv'", TextView.class);
    target.mPayMethodTv = Utils.findRequiredViewAsType(source, R.id.pay_method_tv, "field 'mPayMethodTv'", TextView.class);
    target.mCardScopeTv = Utils.findRequiredViewAsType(source, R.id.card_scope_tv, "field 'mCardScopeTv'", TextView.class);
    target.mCardIntroTv = Utils.findRequiredViewAsType(source, R.id.card_intro_tv, "field 'mCardIntroTv'", TextView.class);
    target.mInvalidTimeLabelTv = Utils.findRequiredViewAsType(source, R.id.invalid_time_label_tv, "field 'mInvalidTimeLabelTv'", TextView.class);
    target.mOutDateLayout = Utils.findRequiredView(source, R.id.out_date_layout, "field 'mOutDateLayout'");
    target.mEndTimeLabelTv = Utils.findRequiredViewAsType(source, R.id.end_time_label_tv, "field 'mEndTimeLabelTv'", TextView.class);
    // Only the click is bound here; nothing on the target stores this view.
    view = Utils.findRequiredView(source, R.id.tv_check_use_range, "method 'click'");
    useRangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCardInfoFragment target = this.target;
    // A second unbind call finds a null target and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardBgLayout = null;
    target.mShopIv = null;
    target.mIvPayMethod = null;
    target.mCardNameTv = null;
    target.mRemainTv = null;
    target.mRemainMoneyTv = null;
    target.mCardStateIv = null;
    target.mCheckViewTv = null;
    target.mUsedShareTv = null;
    target.mRemainShareTv = null;
    target.mVCardNameTv = null;
    target.mVCardNumberTv = null;
    target.mCreateCardTimeTv = null;
    target.mValidEndTimeTv = null;
    target.mOutDateTv = null;
    target.mMakeCardTv = null;
    target.mPayMethodTv = null;
    target.mCardScopeTv = null;
    target.mCardIntroTv = null;
    target.mInvalidTimeLabelTv = null;
    target.mOutDateLayout = null;
    target.mEndTimeLabelTv = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    checkViewTvView.setOnClickListener(null);
    checkViewTvView = null;
    useRangeTvView.setOnClickListener(null);
    useRangeTvView = null;
  }
}
