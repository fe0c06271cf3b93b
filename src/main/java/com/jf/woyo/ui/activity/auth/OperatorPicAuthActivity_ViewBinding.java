/*
 * Binds the views of OperatorPicAuthActivity, looked up under a source view, into the activity's
 * fields and sends debounced taps on the verify button to its verifyCode method. unbind undoes
 * this once.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class OperatorPicAuthActivity_ViewBinding implements Unbinder {
  private OperatorPicAuthActivity target;

  /**
   * Holds the verify button so unbind can detach its click listener after the target's fields have
   * been nulled.
   */
  private View verifyCodeView;

  public OperatorPicAuthActivity_ViewBinding(OperatorPicAuthActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public OperatorPicAuthActivity_ViewBinding(final OperatorPicAuthActivity target,
                                             View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mAuthTitleTv = Utils.findRequiredViewAsType(source, R.id.auth_title_tv, "field 'mAuthTitleTv'", TextView.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'mPicIv'", ImageView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.verify_code_bt, "field 'mVerifyBt' and method 'verifyCode'");
    target.mVerifyBt = Utils.castView(view, R.id.verify_code_bt, "field 'mVerifyBt'", Button.class);
    verifyCodeView = view;
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // calls verifyCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyCode(v);
      }
    });
  }

  @Override
  public void unbind() {
    OperatorPicAuthActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAuthTitleTv = null;
    target.mPicIv = null;
    target.mCodeEt = null;
    target.mVerifyBt = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
  }
}
