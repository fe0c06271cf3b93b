/*
 * Fills the header holder's everyday image and Banner fields from the inflated header layout by id
 * and type, and nulls them again in unbind, which throws if called a second time.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.youth.banner.Banner;

public class CardMarketAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CardMarketAdapter.HeaderViewHolder target;

  public CardMarketAdapter$HeaderViewHolder_ViewBinding(CardMarketAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mIvEveryDay = Utils.findRequiredViewAsType(source, R.id.iv_everyday, "field 'mIvEveryDay'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    CardMarketAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mIvEveryDay = null;
    target.mBanner = null;
  }
}
