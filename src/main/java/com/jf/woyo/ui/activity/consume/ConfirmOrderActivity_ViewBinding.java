/*
 * ButterKnife binding for ConfirmOrderActivity: it finds each view by id under a root view and
 * assigns it to the matching field, then clears all of them on unbind. findRequiredViewAsType
 * fails with the quoted field name when an id is missing or has the wrong type.
 */
package com.jf.woyo.ui.activity.consume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Without an explicit root, views are searched under the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mEtPayment = Utils.findRequiredViewAsType(source, R.id.et_input_payment, "field 'mEtPayment'", EditText.class);
        target.mTvConsumptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumption_title, "field 'mTvConsumptionTitle'", TextView.class);
        target.mTvRmbIcon = Utils.findRequiredViewAsType(source, R.id.tv_rmb_icon, "field 'mTvRmbIcon'", TextView.class);
        target.mTvConsumeNow = Utils.findRequiredViewAsType(source, R.id.tv_consume_now, "field 'mTvConsumeNow'", TextView.class);
        target.mIvStoreImage = Utils.findRequiredViewAsType(source, R.id.iv_store_image, "field 'mIvStoreImage'", ImageView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // A second unbind throws, because target is cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.mTitleView = null;
        target.mEtPayment = null;
        target.mTvConsumptionTitle = null;
        target.mTvRmbIcon = null;
        target.mTvConsumeNow = null;
        target.mIvStoreImage = null;
        target.mTvStoreName = null;
    }
}
