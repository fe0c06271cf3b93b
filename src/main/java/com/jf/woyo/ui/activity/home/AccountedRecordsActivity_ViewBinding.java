/*
 * Connects AccountedRecordsActivity's three annotated view fields to views found by id in a root
 * view, and clears them again in unbind(). No click listeners are set, so unbind only has fields
 * to clear.
 */
package com.jf.woyo.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountedRecordsActivity_ViewBinding implements Unbinder {
  private AccountedRecordsActivity target;

  /**
   * The activity's decor view is used as the root, so the ids are searched across the whole
   * window.
   */
  public AccountedRecordsActivity_ViewBinding(AccountedRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountedRecordsActivity_ViewBinding(AccountedRecordsActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecordList = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRecordList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountedRecordsActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the binding attached to the activity.
    target.mTitleView = null;
    target.mRefreshLayout = null;
    target.mRecordList = null;
  }
}
