/*
 * Connects RegisterCodeActivity's annotated fields to views found by id under a root view, and
 * routes taps on the reget view to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root, so the layout must already be set for the required lookups to succeed.
 * unbind clears the fields and the listener.
 */
package com.jf.woyo.ui.activity.entry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.CodeEditText;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.NumKeyBoard;

public class RegisterCodeActivity_ViewBinding implements Unbinder {
  private RegisterCodeActivity target;

  private View viewRegetCode;

  public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterCodeActivity_ViewBinding(final RegisterCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'mUserPhoneTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", CodeEditText.class);
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'mCountDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reget_code_tv, "field 'mRegetCodeTv' and method 'onViewClicked'");
    target.mRegetCodeTv = Utils.castView(view, R.id.reget_code_tv, "field 'mRegetCodeTv'", TextView.class);
    // Kept so that unbind can detach the click listener later.
    viewRegetCode = view;
    // The debouncing listener drops taps that follow one another too closely, so a quick double
    // tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mNumKeyBoard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mNumKeyBoard'", NumKeyBoard.class);
  }

  @Override
  public void unbind() {
    RegisterCodeActivity target = this.target;
    // A null target means the bindings are already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mUserPhoneTv = null;
    target.mCodeEt = null;
    target.mCountDownTv = null;
    target.mRegetCodeTv = null;
    target.mNumKeyBoard = null;

    viewRegetCode.setOnClickListener(null);
    viewRegetCode = null;
  }
}
