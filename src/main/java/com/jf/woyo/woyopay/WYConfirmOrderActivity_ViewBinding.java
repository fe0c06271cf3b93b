/*
 * Connects the seven view fields of WYConfirmOrderActivity to views in a layout for ButterKnife,
 * and clears them again on unbind. The one-argument constructor searches from the activity's decor
 * view. Each lookup is by id and type, and the quoted field name is used in the error raised when
 * a view is missing or has another type. unbind nulls the same fields and can run only once.
 */
package com.jf.woyo.woyopay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class WYConfirmOrderActivity_ViewBinding implements Unbinder {
    private WYConfirmOrderActivity target;

    public WYConfirmOrderActivity_ViewBinding(WYConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WYConfirmOrderActivity_ViewBinding(WYConfirmOrderActivity target, View source) {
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
        WYConfirmOrderActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mEtPayment = null;
        target.mTvConsumptionTitle = null;
        target.mTvRmbIcon = null;
        target.mTvConsumeNow = null;
        target.mIvStoreImage = null;
        target.mTvStoreName = null;
    }
}
