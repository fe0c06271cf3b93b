/*
 * Binds PhoneAuthActivity's title, password field, phone label and start button from a source
 * view. Debounced taps on both the start button and the reset-password link go to the activity's
 * single onClick, which tells them apart by view id. unbind nulls the fields and removes both
 * listeners, and it may be called only once.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class PhoneAuthActivity_ViewBinding implements Unbinder {
  private PhoneAuthActivity target;

  /**
   * Kept only so unbind can remove the start button's listener.
   */
  private View startAuthView;

  /**
   * The activity has no field for the reset-password view, so this is the only reference to it,
   * used to clear its listener.
   */
  private View resetPasswordView;

  public PhoneAuthActivity_ViewBinding(PhoneAuthActivity target) {
    // Resolves every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneAuthActivity_ViewBinding(final PhoneAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_auth, "field 'mTvStartAuth' and method 'onClick'");
    target.mTvStartAuth = Utils.castView(view, R.id.tv_start_auth, "field 'mTvStartAuth'", TextView.class);
    startAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Required even though it is not stored in the activity; a missing id throws with the
    // description naming onClick.
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onClick'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAuthActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mEtPassword = null;
    target.mTvPhone = null;
    target.mTvStartAuth = null;

    // Clearing both listeners drops their references to the activity.
    startAuthView.setOnClickListener(null);
    startAuthView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
