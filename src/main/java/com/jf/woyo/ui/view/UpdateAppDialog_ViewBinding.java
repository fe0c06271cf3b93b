/*
 * Binds UpdateAppDialog's content text and close button and sends clicks on the close and update
 * views to its onClick. ButterKnife.bind(target, view) builds one of these in onCreateDialog, and
 * onDestroyView undoes it through unbind. Both click listeners are DebouncingOnClickListener
 * instances, which drop rapid repeat taps. The dialog's onClick then tells the two views apart by
 * id.
 */
package com.jf.woyo.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class UpdateAppDialog_ViewBinding implements Unbinder {
  private UpdateAppDialog target;

  private View view2131296385;
  private View view2131297108;

  public UpdateAppDialog_ViewBinding(final UpdateAppDialog target, View source) {
    this.target = target;

    View view;
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    // close_dialog_bt is both a bound field and a click source, so it is looked up once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.close_dialog_bt, "field 'mCloseBt' and method 'onClick'");
    target.mCloseBt = Utils.castView(view, R.id.close_dialog_bt, "field 'mCloseBt'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_update only feeds onClick. It is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAppDialog target = this.target;
    // A second unbind throws. The first one clears the fields and removes both click listeners, so
    // neither view can call into the dialog afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mCloseBt = null;

    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
  }
}
