/*
 * Looks up the six views of the online store row by id and type and assigns them to an
 * EShopsAdapter.ShopViewHolder. unbind nulls those fields and its own target reference, and since
 * the null target is its marker, a second call throws IllegalStateException.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class EShopsAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private EShopsAdapter.ShopViewHolder target;

  public EShopsAdapter$ShopViewHolder_ViewBinding(EShopsAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist under this id with the given type; the quoted text names the field when
    // the lookup fails.
    target.mStorePicIv = Utils.findRequiredViewAsType(source, R.id.iv_store_cover, "field 'mStorePicIv'", ImageView.class);
    target.mStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mStoreLogo'", ImageView.class);
    target.mAdTag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'mAdTag'", ImageView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EShopsAdapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any repeat unbind fail the check above.
    this.target = null;

    target.mStorePicIv = null;
    target.mStoreLogo = null;
    target.mAdTag = null;
    target.mStoreNameTv = null;
    target.mTitle = null;
    target.mSubtitle = null;
  }
}
