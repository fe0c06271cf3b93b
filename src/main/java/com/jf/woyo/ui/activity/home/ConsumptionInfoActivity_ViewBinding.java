/*
 * Binds ConsumptionInfoActivity's annotated view fields to views found under a root view. It also
 * routes clicks on the continue-pay view to the activity's onClick. The one-argument constructor
 * searches the activity window's decor view. Every lookup is required, so a missing id or a wrong
 * view type fails with an exception that names the field. unbind nulls every field, detaches the
 * click listener, and throws if it is called a second time.
 */
package com.jf.woyo.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ConsumptionInfoActivity_ViewBinding implements Unbinder {
    
    /**
     * Becomes null in unbind and serves as the guard against unbinding twice.
     */
    private ConsumptionInfoActivity target;
    
    public ConsumptionInfoActivity_ViewBinding(ConsumptionInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }
    
    public ConsumptionInfoActivity_ViewBinding(ConsumptionInfoActivity target, View source) {
        this.target = target;
        
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContent'", RelativeLayout.class);
        target.mTvTitleTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tv_title_total_consumption, "field 'mTvTitleTotalConsumption'", TextView.class);
        target.mTvTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tv_total_consumption, "field 'mTvTotalConsumption'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvTitleCardName = Utils.findRequiredViewAsType(source, R.id.tv_title_card_name, "field 'mTvTitleCardName'", TextView.class);
        target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
        target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
        target.mTvTitleConsumedStore = Utils.findRequiredViewAsType(source, R.id.tv_title_consumed_store, "field 'mTvTitleConsumedStore'", TextView.class);
        target.mTvConsumedStore = Utils.findRequiredViewAsType(source, R.id.tv_consumed_store, "field 'mTvConsumedStore'", TextView.class);
        target.mTvTitleTransactionTime = Utils.findRequiredViewAsType(source, R.id.tv_title_transaction_time, "field 'mTvTitleTransactionTime'", TextView.class);
        target.mTvTransactionTime = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'mTvTransactionTime'", TextView.class);
        target.mTvTitleRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_title_refund_time, "field 'mTvTitleRefundTime'", TextView.class);
        target.mTvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
        // Fetched as a plain View first. This lets it be cast into the field and also kept in
        // continuePayView for listener removal in unbind.
        View view = Utils.findRequiredView(source, R.id.tv_continue_pay, "field 'mTvContinuePay' and method 'onClick'");
        target.mTvContinuePay = Utils.castView(view, R.id.tv_continue_pay, "field 'mTvContinuePay'", TextView.class);
        continuePayView = view;
        // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    
    @Override
    public void unbind() {
        ConsumptionInfoActivity target = this.target;
        // Clearing target right after this check makes any second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTitleView = null;
        target.mContent = null;
        target.mTvTitleTotalConsumption = null;
        target.mTvTotalConsumption = null;
        target.mTvOrderNumber = null;
        target.mTvTitleCardName = null;
        target.mTvCardName = null;
        target.mTvPaymentType = null;
        target.mTvTitleConsumedStore = null;
        target.mTvConsumedStore = null;
        target.mTvTitleTransactionTime = null;
        target.mTvTransactionTime = null;
        target.mTvTitleRefundTime = null;
        target.mTvRefundTime = null;
        target.mIvState = null;
        target.mTvContinuePay = null;
        
        // Removing the listener drops the view's reference, through the anonymous class, back to
        // the activity.
        continuePayView.setOnClickListener(null);
        continuePayView = null;
    }
    
    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View continuePayView;
}
