/*
 * Links the activity's title view and recycler view from the inflated layout into its fields and
 * clears them again on unbind.
 */
package com.jf.woyo.ui.activity.consume;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ChooseInstallmentActivity_ViewBinding implements Unbinder {
  private ChooseInstallmentActivity target;

  public ChooseInstallmentActivity_ViewBinding(ChooseInstallmentActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseInstallmentActivity_ViewBinding(ChooseInstallmentActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stage_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseInstallmentActivity target = this.target;
    // After the first unbind clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
