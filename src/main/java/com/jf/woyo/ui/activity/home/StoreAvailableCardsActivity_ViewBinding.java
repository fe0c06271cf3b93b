/*
 * Binds StoreAvailableCardsActivity's title view, card list and refresh layout by id, checking
 * that each one exists and has the right type; unbind() clears those fields and may be called only
 * once.
 */
package com.jf.woyo.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreAvailableCardsActivity_ViewBinding implements Unbinder {
  private StoreAvailableCardsActivity target;

  public StoreAvailableCardsActivity_ViewBinding(StoreAvailableCardsActivity target) {
    // Uses the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreAvailableCardsActivity_ViewBinding(StoreAvailableCardsActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
    target.mRvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mRvCardList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreAvailableCardsActivity target = this.target;
    // A second call to unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRvCardList = null;
    target.mRefreshLayout = null;
  }
}
