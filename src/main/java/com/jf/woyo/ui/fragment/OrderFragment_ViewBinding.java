/*
 * Connects an OrderFragment to its layout. The constructor looks up the refresh layout and the
 * list by id and stores them in the fragment's fields; unbind clears those fields again.
 */
package com.jf.woyo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so a mismatched layout fails at bind time rather than later.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mOrderList = null;
    }
}
