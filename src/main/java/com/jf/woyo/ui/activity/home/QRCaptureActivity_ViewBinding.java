/*
 * Connects the capture activity's title, viewfinder and preview surface fields to their views by
 * id, and clears them on unbind.
 */
package com.jf.woyo.ui.activity.home;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.lib.zxing.view.ViewfinderView;
import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class QRCaptureActivity_ViewBinding implements Unbinder {
  private QRCaptureActivity target;

  public QRCaptureActivity_ViewBinding(QRCaptureActivity target) {
    // Searches from the activity's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public QRCaptureActivity_ViewBinding(QRCaptureActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mViewfinderView'", ViewfinderView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mSurfaceView'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    QRCaptureActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mViewfinderView = null;
    target.mSurfaceView = null;
  }
}
