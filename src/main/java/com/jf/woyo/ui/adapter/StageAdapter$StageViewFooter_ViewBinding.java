/*
 * Fills the footer holder's button field from its layout by id and clears it on unbind. A missing
 * view fails at construction, and a second unbind throws because target is nulled first.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class StageAdapter$StageViewFooter_ViewBinding implements Unbinder {
  private StageAdapter.StageViewFooter target;

  public StageAdapter$StageViewFooter_ViewBinding(StageAdapter.StageViewFooter target,
      View source) {
    this.target = target;

    target.mStageBt = Utils.findRequiredViewAsType(source, R.id.stage_bt, "field 'mStageBt'", Button.class);
  }

  @Override
  public void unbind() {
    StageAdapter.StageViewFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStageBt = null;
  }
}
