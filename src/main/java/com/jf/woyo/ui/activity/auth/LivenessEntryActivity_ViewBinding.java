/*
 * Binds the liveness entry screen's title view and sends debounced taps on the start button to
 * onViewClicked. unbind clears the title field, detaches that listener, and throws if called a
 * second time.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class LivenessEntryActivity_ViewBinding implements Unbinder {
  private LivenessEntryActivity target;

  /**
   * Held only so unbind can remove the click listener; the button itself is not stored on the
   * activity.
   */
  private View authNowView;

  /**
   * Searches from the window's decor view, so any view in the activity's content is reachable.
   */
  public LivenessEntryActivity_ViewBinding(LivenessEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivenessEntryActivity_ViewBinding(final LivenessEntryActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    view = Utils.findRequiredView(source, R.id.auth_now_bt, "method 'onViewClicked'");
    authNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LivenessEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    authNowView.setOnClickListener(null);
    authNowView = null;
  }
}
