/*
 * Fills a stage row holder's per-stage and service fee text fields from its layout by id, and
 * nulls both on unbind. If either id is absent, construction fails and names the field; unbind can
 * run only once because it clears target before the fields.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class StageAdapter$StageViewHolder_ViewBinding implements Unbinder {
  private StageAdapter.StageViewHolder target;

  public StageAdapter$StageViewHolder_ViewBinding(StageAdapter.StageViewHolder target,
      View source) {
    this.target = target;

    target.mPerStageTv = Utils.findRequiredViewAsType(source, R.id.money_per_stage_tv, "field 'mPerStageTv'", TextView.class);
    target.mServicePerTv = Utils.findRequiredViewAsType(source, R.id.service_per_stage_tv, "field 'mServicePerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StageAdapter.StageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPerStageTv = null;
    target.mServicePerTv = null;
  }
}
