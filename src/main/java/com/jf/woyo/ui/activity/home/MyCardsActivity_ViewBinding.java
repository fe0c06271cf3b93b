/*
 * Connects the cards screen's title bar, refresh layout and card list to the activity's fields by
 * resource id, and clears them on unbind. Binding must happen before setup, which registers
 * listeners on these views, and unbind may run only once.
 */
package com.jf.woyo.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCardsActivity_ViewBinding implements Unbinder {
    private MyCardsActivity target;

    public MyCardsActivity_ViewBinding(MyCardsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a layout missing any of the three ids throws here.
     */
    public MyCardsActivity_ViewBinding(MyCardsActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mRvCardList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCardsActivity target = this.target;
        // Throws on a repeat call, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRefreshLayout = null;
        target.mRvCardList = null;
    }
}
