/*
 * Wires MallDetailActivity's view fields and its single onClick handler to the layout, and clears
 * them in unbind. The back icon is both a field and a click target, so it is found once and then
 * cast to ImageView. The seven other fields are looked up by type, while the detail link and the
 * enter-mall button only get click listeners. Each listener is a DebouncingOnClickListener that
 * forwards to onClick, which switches on the view id. The three clicked views are kept in fields
 * so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.jf.woyo.ui.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class MallDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private MallDetailActivity target;

    private View view2131296959;
    private View view2131296525;
    private View view2131296985;

    public MallDetailActivity_ViewBinding(MallDetailActivity target) {
        // The decor view is used as the root, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error about a missing view
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // castView checks that the found view is an ImageView and fails with the field name if it
        // is not.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
        target.tvRecordNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_num_title, "field 'tvRecordNumTitle'", TextView.class);
        target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tvRecordNum'", TextView.class);
        target.tvMerchantIntro = Utils.findRequiredViewAsType(source, R.id.tv_merchant_intro, "field 'tvMerchantIntro'", TextView.class);
        target.tvAvailableCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_available_card_title, "field 'tvAvailableCardTitle'", TextView.class);
        target.llCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_card_container, "field 'llCardContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_check_detail, "method 'onClick'");
        view2131296959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter_mall, "method 'onClick'");
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MallDetailActivity target = this.target;
        // Failing here stops a second unbind from clearing fields again or calling methods on
        // views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivCardIcon = null;
        target.tvMerchantName = null;
        target.tvRecordNumTitle = null;
        target.tvRecordNum = null;
        target.tvMerchantIntro = null;
        target.tvAvailableCardTitle = null;
        target.llCardContainer = null;

        // Detaching the listeners drops the references to the activity held by the anonymous
        // listener objects.
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
        view2131296959.setOnClickListener(null);
        view2131296959 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
    }
}
