/*
 * Binds the payment-password screen's title bar, both password fields and finish button to the
 * activity's fields. Taps on finish go through a debouncing listener to onViewClicked, and
 * unbind() reverses all of it. The one-argument constructor uses the window's decor view as the
 * search root. The required-view lookups throw, with the quoted field text, if a view is absent or
 * of the wrong type.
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

public class ChangePayPsdActivity_ViewBinding implements Unbinder {
  private ChangePayPsdActivity target;

  /**
   * Kept separately from the activity field so unbind() can remove the click listener after the
   * field has been nulled.
   */
  private View view2131296462;

  public ChangePayPsdActivity_ViewBinding(ChangePayPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePayPsdActivity_ViewBinding(final ChangePayPsdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mPayPsdEt = Utils.findRequiredViewAsType(source, R.id.pay_psd_et, "field 'mPayPsdEt'", ClearableEditText.class);
    target.mPayPsdAgainEt = Utils.findRequiredViewAsType(source, R.id.pay_psd_again_et, "field 'mPayPsdAgainEt'", ClearableEditText.class);
    // The finish button is found once and used for two things, the mFinishBt field and the click
    // source, so it is looked up generically and cast afterwards.
    view = Utils.findRequiredView(source, R.id.finish_bt, "field 'mFinishBt' and method 'onViewClicked'");
    target.mFinishBt = Utils.castView(view, R.id.finish_bt, "field 'mFinishBt'", Button.class);
    view2131296462 = view;
    // Debouncing stops a fast double tap from sending two set-password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePayPsdActivity target = this.target;
    // A second unbind() throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPayPsdEt = null;
    target.mPayPsdAgainEt = null;
    target.mFinishBt = null;

    // Removing the listener stops a later tap from reaching an activity whose view fields are now
    // null.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
