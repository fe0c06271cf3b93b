/*
 * Wires OrderFailActivity's four view fields to its layout and sends completion-button clicks to
 * onViewClicked. With only the activity given, lookups go through the decor view, so binding has
 * to follow setting the content view. Required lookups throw on a missing or mistyped view. unbind
 * nulls the fields, removes the listener and refuses a second call.
 */
package com.jf.woyo.ui.activity.consume;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class OrderFailActivity_ViewBinding implements Unbinder {
    private OrderFailActivity target;

    /**
     * Held only so unbind can remove the listener it set.
     */
    private View viewComplishBt;

    public OrderFailActivity_ViewBinding(OrderFailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderFailActivity_ViewBinding(final OrderFailActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
        // The button is fetched once without a type and then cast, because the same view serves
        // both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.complishBt, "field 'complishBt' and method 'onViewClicked'");
        target.complishBt = Utils.castView(view, R.id.complishBt, "field 'complishBt'", Button.class);
        viewComplishBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
        target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderFailActivity target = this.target;
        // A second unbind throws. target is cleared before the fields, so the check catches every
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.complishBt = null;
        target.tvNoticeTitle = null;
        target.tvNoticeContent = null;

        viewComplishBt.setOnClickListener(null);
        viewComplishBt = null;
    }
}
