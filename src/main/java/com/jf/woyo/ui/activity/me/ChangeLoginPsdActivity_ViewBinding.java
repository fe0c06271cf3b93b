/*
 * Binds the login-password screen's views to the activity's fields and sends taps on the finish
 * button to onViewClicked; unbind() undoes both. The one-argument constructor looks the views up
 * under the window's decor view. The required-view finders throw if an id is missing or has the
 * wrong type, and the quoted field text goes into that error.
 */
package com.jf.woyo.ui.activity.me;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ChangeLoginPsdActivity_ViewBinding implements Unbinder {
  private ChangeLoginPsdActivity target;

  /**
   * Holds the finish button, so unbind() can still remove its listener after the activity's
   * mFinishBt has been set to null.
   */
  private View view2131296462;

  public ChangeLoginPsdActivity_ViewBinding(ChangeLoginPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLoginPsdActivity_ViewBinding(final ChangeLoginPsdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mNewPsdEt = Utils.findRequiredViewAsType(source, R.id.new_psd_et, "field 'mNewPsdEt'", ClearableEditText.class);
    target.mNewPsdAgainEt = Utils.findRequiredViewAsType(source, R.id.new_psd_again_et, "field 'mNewPsdAgainEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.finish_bt, "field 'mFinishBt' and method 'onViewClicked'");
    target.mFinishBt = Utils.castView(view, R.id.finish_bt, "field 'mFinishBt'", Button.class);
    view2131296462 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a rapid double tap on
    // finish does not start two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLoginPsdActivity target = this.target;
    // unbind() works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mNewPsdEt = null;
    target.mNewPsdAgainEt = null;
    target.mFinishBt = null;

    // The stored reference is used here because the activity's own field was nulled just above.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
