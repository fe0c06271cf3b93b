/*
 * Binds iv_home into the activity's mTabHome field, looking it up in the window's decor view when
 * no source view is given. unbind nulls both the field and the stored target.
 */
package com.jf.woyo.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class ImageProguardTestActivity_ViewBinding implements Unbinder {
  private ImageProguardTestActivity target;

  public ImageProguardTestActivity_ViewBinding(ImageProguardTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageProguardTestActivity_ViewBinding(ImageProguardTestActivity target, View source) {
    this.target = target;

    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mTabHome'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageProguardTestActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHome = null;
  }
}
