/*
 * Assigns RepaymentRecordsActivity's title view, refresh layout and record list from views found
 * by id, and sets them back to null in unbind. Each lookup throws when an id is missing or the
 * view has another type, so binding must happen after the content view is set. The one-argument
 * constructor searches the window's decor view.
 */
package com.jf.woyo.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepaymentRecordsActivity_ViewBinding implements Unbinder {

    private RepaymentRecordsActivity target;

    public RepaymentRecordsActivity_ViewBinding(RepaymentRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RepaymentRecordsActivity_ViewBinding(RepaymentRecordsActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecordList = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRecordList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RepaymentRecordsActivity target = this.target;
        // Unbinding twice throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRefreshLayout = null;
        target.mRecordList = null;
    }
}
