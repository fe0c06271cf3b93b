/*
 * Connects CardBaseInfoFragment to its layout. The constructor finds fourteen views by id and
 * assigns them to the fragment's fields, then attaches a click listener that calls onViewClicked.
 * unbind may run only once; it nulls those fields and detaches the listener, so the views no
 * longer refer back to the fragment.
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

public class CardBaseInfoFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private CardBaseInfoFragment target;

    /**
     * Kept only so that unbind can remove the click listener installed on it.
     */
    private View tvCheckUseRangeView;

    public CardBaseInfoFragment_ViewBinding(final CardBaseInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mShopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'mShopIv'",
                ImageView.class);
        target.mCardNameTv = Utils
                .findRequiredViewAsType(source, R.id.card_name_tv, "field 'mCardNameTv'",
                        TextView.class);
        target.mRemainMoneyTv = Utils
                .findRequiredViewAsType(source, R.id.remain_money_tv, "field 'mRemainMoneyTv'",
                        TextView.class);
        target.mCardBgLayout = Utils
                .findRequiredViewAsType(source, R.id.card_bg_layout, "field 'mCardBgLayout'",
                        RelativeLayout.class);
        target.mCardNumTv = Utils
                .findRequiredViewAsType(source, R.id.card_num_tv, "field 'mCardNumTv'",
                        TextView.class);
        target.mCardCompanyContentTv = Utils
                .findRequiredViewAsType(source, R.id.card_company_content_tv,
                        "field 'mCardCompanyContentTv'", TextView.class);
        target.mPayTypeTv = Utils
                .findRequiredViewAsType(source, R.id.pay_type_tv, "field 'mPayTypeTv'",
                        TextView.class);
        target.mApplyConditionTv = Utils
                .findRequiredViewAsType(source, R.id.apply_condition_tv, "field 'mApplyConditionTv'",
                        TextView.class);
        target.mValidTimeTv = Utils
                .findRequiredViewAsType(source, R.id.valid_time_tv, "field 'mValidTimeTv'",
                        TextView.class);
        target.mApplyPlaceTv = Utils
                .findRequiredViewAsType(source, R.id.apply_place_tv, "field 'mApplyPlaceTv'",
                        TextView.class);
        target.mApplyAreaTv = Utils
                .findRequiredViewAsType(source, R.id.apply_area_tv, "field 'mApplyAreaTv'",
                        TextView.class);
        target.mCardIntroTv = Utils
                .findRequiredViewAsType(source, R.id.card_intro_tv, "field 'mCardIntroTv'",
                        TextView.class);
        target.mIvPayMethod = Utils
                .findRequiredViewAsType(source, R.id.iv_pay_method, "field 'mIvPayMethod'",
                        ImageView.class);
        target.mIvOwned = Utils
                .findRequiredViewAsType(source, R.id.iv_owned, "field 'mIvOwned'", ImageView.class);
        View view;
        // The quoted method name is used in the error if the id is missing.
        view = Utils
                .findRequiredView(source, R.id.tv_check_use_range, "method 'onViewClicked'");
        tvCheckUseRangeView = view;
        // ButterKnife's DebouncingOnClickListener filters out taps that arrive before it
        // re-enables itself, and passes the rest to doClick, which calls the final target captured
        // here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CardBaseInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mShopIv = null;
        target.mCardNameTv = null;
        target.mRemainMoneyTv = null;
        target.mCardBgLayout = null;
        target.mCardNumTv = null;
        target.mCardCompanyContentTv = null;
        target.mPayTypeTv = null;
        target.mApplyConditionTv = null;
        target.mValidTimeTv = null;
        target.mApplyPlaceTv = null;
        target.mApplyAreaTv = null;
        target.mCardIntroTv = null;
        target.mIvPayMethod = null;
        target.mIvOwned = null;

        // Removing the listener drops the anonymous class that holds the fragment, so the view no
        // longer keeps it reachable.
        tvCheckUseRangeView.setOnClickListener(null);
        tvCheckUseRangeView = null;
    }
}
