/*
 * Connects the store screen's back view to onViewClicked and removes that link on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.jf.woyo.ui.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    private ShopDetailActivity target;

    /**
     * Keeps the back view so that unbind can detach its listener.
     */
    private View view2131296315;

    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if back_iv is missing from the layout, and the message names the method that
        // needed the view.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        view2131296315 = view;
        // The debouncing listener filters out rapid repeat taps before it calls the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296315.setOnClickListener(null);
        view2131296315 = null;
    }
}
