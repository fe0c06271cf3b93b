/*
 * Connects UserEntryActivity's annotated fields to views looked up by id in a root view, and
 * forwards clicks on the next button to onViewClicked through a debouncing listener. unbind()
 * reverses both steps and can run only once.
 */
package com.jf.woyo.ui.activity.entry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class UserEntryActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind(), which is how a second unbind() call is detected.
   */
  private UserEntryActivity target;

  /**
   * The button is kept here so unbind() can remove the click listener it set.
   */
  private View view2131296609;

  public UserEntryActivity_ViewBinding(UserEntryActivity target) {
    // Without an explicit root, the activity's decor view is searched, which covers the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UserEntryActivity_ViewBinding(final UserEntryActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mLoginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'mLoginPhoneEt'", EditText.class);
    // A single lookup serves both the field and the click handler, so the cast and the listener
    // act on the same view.
    view = Utils.findRequiredView(source, R.id.login_next_bt, "field 'mLoginNextBt' and method 'onViewClicked'");
    target.mLoginNextBt = Utils.castView(view, R.id.login_next_bt, "field 'mLoginNextBt'", Button.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserEntryActivity target = this.target;
    // A second call fails fast instead of clearing fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mLoginPhoneEt = null;
    target.mLoginNextBt = null;

    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
