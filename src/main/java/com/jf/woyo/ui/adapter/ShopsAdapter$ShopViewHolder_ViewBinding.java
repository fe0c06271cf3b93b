/*
 * Connects a shop row's eight view fields to the views in its inflated layout and disconnects them
 * later. The constructor fills every field from the source view; unbind clears them all and can
 * run only once per binding.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class ShopsAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private ShopsAdapter.ShopViewHolder target;

  /**
   * Each lookup finds the view by id inside source and casts it to the field's type. A missing or
   * mismatched view fails here with a message naming the field, so the layout must hold all eight
   * ids.
   */
  public ShopsAdapter$ShopViewHolder_ViewBinding(ShopsAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    target.mStorePicIv = Utils.findRequiredViewAsType(source, R.id.iv_store_image, "field 'mStorePicIv'", ImageView.class);
    target.mFirstActivityIv = Utils.findRequiredViewAsType(source, R.id.iv_first_activity, "field 'mFirstActivityIv'", ImageView.class);
    target.mSecondActivityIv = Utils.findRequiredViewAsType(source, R.id.iv_second_activity, "field 'mSecondActivityIv'", ImageView.class);
    target.mFirstActivityTv = Utils.findRequiredViewAsType(source, R.id.tv_first_activity, "field 'mFirstActivityTv'", TextView.class);
    target.mSecondActivityTv = Utils.findRequiredViewAsType(source, R.id.tv_second_activity, "field 'mSecondActivityTv'", TextView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'mLocationTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopsAdapter.ShopViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStorePicIv = null;
    target.mFirstActivityIv = null;
    target.mSecondActivityIv = null;
    target.mFirstActivityTv = null;
    target.mSecondActivityTv = null;
    target.mStoreNameTv = null;
    target.mLocationTv = null;
    target.mDistanceTv = null;
  }
}
