/*
 * Wires the installment record detail screen's views into fields of its activity and later
 * releases them. A constructor looks up each required view by resource id under a root view and
 * casts it to the field's type. Unbind then nulls every field and forgets the activity. The two
 * must be called in that order, and unbind at most once.
 */
package com.jf.woyo.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class InstallmentRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbinding; a null value marks that unbind has already
     * run.
     */
    private InstallmentRecordDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so views can only be found after the
     * activity's content view has been set.
     */
    public InstallmentRecordDetailActivity_ViewBinding(InstallmentRecordDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any given root view. Each lookup throws an IllegalStateException naming the
     * field if its id is absent, so a layout lacking any of these ids fails here rather than later
     * when the field is used.
     */
    public InstallmentRecordDetailActivity_ViewBinding(InstallmentRecordDetailActivity target, View source) {
        this.target = target;

        // The quoted third argument is only the text used in the error message. The class argument
        // fixes the type each view is cast to, so a view of another type under the same id also
        // fails.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content'", ScrollView.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
        target.tvTitleTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tv_title_total_consumption, "field 'tvTitleTotalConsumption'", TextView.class);
        target.tvTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tv_total_consumption, "field 'tvTotalConsumption'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvTitleCardName = Utils.findRequiredViewAsType(source, R.id.tv_title_card_name, "field 'tvTitleCardName'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
        target.tvTitleConsumedStore = Utils.findRequiredViewAsType(source, R.id.tv_title_consumed_store, "field 'tvTitleConsumedStore'", TextView.class);
        target.tvConsumedStore = Utils.findRequiredViewAsType(source, R.id.tv_consumed_store, "field 'tvConsumedStore'", TextView.class);
        target.tvTitleTransactionTime = Utils.findRequiredViewAsType(source, R.id.tv_title_transaction_time, "field 'tvTitleTransactionTime'", TextView.class);
        target.tvTransactionTime = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'tvTransactionTime'", TextView.class);
        target.mTvTitleRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_title_refund_time, "field 'mTvTitleRefundTime'", TextView.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvPrinciple = Utils.findRequiredViewAsType(source, R.id.tv_principle, "field 'tvPrinciple'", TextView.class);
        target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
        target.tvTotalRepayment = Utils.findRequiredViewAsType(source, R.id.tv_total_repayment, "field 'tvTotalRepayment'", TextView.class);
        target.llInstallmentInfo = Utils.findRequiredViewAsType(source, R.id.ll_installment_info, "field 'llInstallmentInfo'", LinearLayout.class);
        target.llInstallmentItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_installment_item_container, "field 'llInstallmentItemContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InstallmentRecordDetailActivity target = this.target;
        // Reading the field into a local and clearing it before nulling the views means a second
        // call finds null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the views be released with the layout; after this
        // point the activity gets null from any of these fields.
        target.titleView = null;
        target.content = null;
        target.tvOrderInfo = null;
        target.tvTitleTotalConsumption = null;
        target.tvTotalConsumption = null;
        target.tvOrderNumber = null;
        target.tvTitleCardName = null;
        target.tvCardName = null;
        target.tvPaymentType = null;
        target.tvTitleConsumedStore = null;
        target.tvConsumedStore = null;
        target.tvTitleTransactionTime = null;
        target.tvTransactionTime = null;
        target.mTvTitleRefundTime = null;
        target.tvRefundTime = null;
        target.ivState = null;
        target.tvPrinciple = null;
        target.tvTotalCommission = null;
        target.tvTotalRepayment = null;
        target.llInstallmentInfo = null;
        target.llInstallmentItemContainer = null;
    }
}
