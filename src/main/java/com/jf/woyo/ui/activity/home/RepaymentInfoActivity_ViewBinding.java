/*
 * Binds RepaymentInfoActivity's layout views to its fields and forwards clicks on the bill row to
 * the activity's onClick. The one-argument constructor searches the window's decor view. The
 * two-argument constructor does all lookups at once, so the activity's content view must already
 * be set. unbind clears every field and detaches the click listener, and it may run only once.
 */
package com.jf.woyo.ui.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class RepaymentInfoActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, and a later unbind call detects that.
     */
    private RepaymentInfoActivity target;
    /**
     * The bill row is held separately so unbind can still remove its click listener after
     * target.rlBillItem has been nulled.
     */
    private View billItemView;

    public RepaymentInfoActivity_ViewBinding(RepaymentInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RepaymentInfoActivity_ViewBinding(final RepaymentInfoActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvOverdueFine = Utils.findRequiredViewAsType(source, R.id.tv_overdue_fine, "field 'tvOverdueFine'", TextView.class);
        target.tvRepaymentDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date_title, "field 'tvRepaymentDateTitle'", TextView.class);
        target.tvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'tvRepaymentDate'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvBillValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_value, "field 'tvBillValue'", TextView.class);
        target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
        target.tvBillOverdueFine = Utils.findRequiredViewAsType(source, R.id.tv_bill_overdue_fine, "field 'tvBillOverdueFine'", TextView.class);
        target.tvRepaymentDeadline = Utils.findRequiredViewAsType(source, R.id.tv_repayment_deadline, "field 'tvRepaymentDeadline'", TextView.class);
        target.rlRepaymentInfo = Utils.findRequiredViewAsType(source, R.id.rl_repayment_info, "field 'rlRepaymentInfo'", RelativeLayout.class);
        target.rlBillTitle = Utils.findRequiredViewAsType(source, R.id.rl_bill_title, "field 'rlBillTitle'", RelativeLayout.class);
        // One lookup serves both the rlBillItem field and the click binding, so the error text
        // names both.
        View view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBillItem' and method 'onClick'");
        target.rlBillItem = Utils.castView(view, R.id.rl_bill, "field 'rlBillItem'", RelativeLayout.class);
        billItemView = view;
        // The debouncing listener drops repeat clicks that arrive before the current one has been
        // dispatched, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RepaymentInfoActivity target = this.target;
        // A second unbind fails at once instead of nulling fields on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.tvAmount = null;
        target.tvOverdueFine = null;
        target.tvRepaymentDateTitle = null;
        target.tvRepaymentDate = null;
        target.tvOrderNumber = null;
        target.tvCardName = null;
        target.tvBillValue = null;
        target.tvBillType = null;
        target.tvBillOverdueFine = null;
        target.tvRepaymentDeadline = null;
        target.rlRepaymentInfo = null;
        target.rlBillTitle = null;
        target.rlBillItem = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        billItemView.setOnClickListener(null);
        billItemView = null;
    }
}
