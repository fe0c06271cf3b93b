/*
 * Connects the personal assistant activity's four view fields to their views by id, searching the
 * window's decor view or a given root, and clears them again on unbind.
 */
package com.jf.woyo.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.NetErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalAssistantActivity_ViewBinding implements Unbinder {
  private PersonalAssistantActivity target;

  public PersonalAssistantActivity_ViewBinding(PersonalAssistantActivity target) {
    // The single-argument form searches from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAssistantActivity_ViewBinding(PersonalAssistantActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error_view, "field 'mNetErrorView'", NetErrorView.class);
  }

  @Override
  public void unbind() {
    PersonalAssistantActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mNetErrorView = null;
  }
}
