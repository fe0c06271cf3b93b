/*
 * Binds CreditRecordsActivity's three annotated view fields to views found under a root view, by
 * default the activity window's decor view. Each lookup is required and throws an exception naming
 * the field if the id is missing or the view has another type. unbind nulls the fields and throws
 * if it is called a second time.
 */
package com.jf.woyo.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreditRecordsActivity_ViewBinding implements Unbinder {
    
    private CreditRecordsActivity target;
    
    public CreditRecordsActivity_ViewBinding(CreditRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    public CreditRecordsActivity_ViewBinding(CreditRecordsActivity target, View source) {
        this.target = target;
        
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecordList = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRecordList'", RecyclerView.class);
    }
    
    @Override
    public void unbind() {
        CreditRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;
        
        target.mTitleView = null;
        target.mRefreshLayout = null;
        target.mRecordList = null;
    }
}
