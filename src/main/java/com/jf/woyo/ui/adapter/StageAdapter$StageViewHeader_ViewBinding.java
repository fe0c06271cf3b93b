/*
 * Fills the header holder's two text fields, the total and the amount to pay, from its layout by
 * id, and nulls them on unbind. Construction fails with a message naming the field if either view
 * is absent; a second unbind throws because target is cleared first.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class StageAdapter$StageViewHeader_ViewBinding implements Unbinder {
  private StageAdapter.StageViewHeader target;

  public StageAdapter$StageViewHeader_ViewBinding(StageAdapter.StageViewHeader target,
      View source) {
    this.target = target;

    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mPayTotalTv = Utils.findRequiredViewAsType(source, R.id.money_pay_tv, "field 'mPayTotalTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StageAdapter.StageViewHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalMoneyTv = null;
    target.mPayTotalTv = null;
  }
}
