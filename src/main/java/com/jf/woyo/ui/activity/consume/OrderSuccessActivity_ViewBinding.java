/*
 * Attaches OrderSuccessActivity's five view fields to its layout and points both the completion
 * button and the transaction-detail link at the same onViewClicked(View). The activity has no
 * fields for these two clickable views, so the binding keeps them itself to remove their listeners
 * in unbind. After unbind every field is null, and a second call throws IllegalStateException.
 */
package com.jf.woyo.ui.activity.consume;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
    private OrderSuccessActivity target;

    /**
     * Stored only so unbind can remove the listeners; the activity holds no field for these views.
     */
    private View viewComplishBt;

    private View viewTransactionDetail;

    public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
        target.totalCostTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'totalCostTv'", TextView.class);
        target.tvInstallmentInfo = Utils.findRequiredViewAsType(source, R.id.tv_installment_info, "field 'tvInstallmentInfo'", TextView.class);
        target.cardNameTv = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'cardNameTv'", TextView.class);
        target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.complishBt, "method 'onViewClicked'");
        viewComplishBt = view;
        // The clicked view is passed through because onViewClicked branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local variable is reused; the previous view is already kept in viewComplishBt.
        view = Utils.findRequiredView(source, R.id.tv_transaction_detail, "method 'onViewClicked'");
        viewTransactionDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.totalCostTv = null;
        target.tvInstallmentInfo = null;
        target.cardNameTv = null;
        target.shopNameTv = null;

        // Removing the listeners drops the references the anonymous listeners hold to the activity
        // through target.
        viewComplishBt.setOnClickListener(null);
        viewComplishBt = null;
        viewTransactionDetail.setOnClickListener(null);
        viewTransactionDetail = null;
    }
}
