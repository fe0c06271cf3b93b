/*
 * Binds the guide page's views onto a GuideFragment and sends clicks on the experience-now button
 * to experienceNow. unbind clears the fields and removes that listener. The button is also kept in
 * a private field, because unbind has to detach the listener from the same view after the
 * fragment's fields are gone.
 */
package com.jf.woyo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  /**
   * Holds the button view so unbind can still reach it after target.mExpNowBt has been set to
   * null.
   */
  private View view2131296454;

  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mGuideTitleTv = Utils.findRequiredViewAsType(source, R.id.guide_title_tv, "field 'mGuideTitleTv'", TextView.class);
    target.mGuideSubtitleTv = Utils.findRequiredViewAsType(source, R.id.guide_subtitle_tv, "field 'mGuideSubtitleTv'", TextView.class);
    target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.dots_layout, "field 'mDotsLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // same view is a Button.
    view = Utils.findRequiredView(source, R.id.exp_now_bt, "field 'mExpNowBt' and method 'experienceNow'");
    target.mExpNowBt = Utils.castView(view, R.id.exp_now_bt, "field 'mExpNowBt'", Button.class);
    view2131296454 = view;
    // The debouncing listener drops rapid repeat taps, and it captures target, so it keeps the
    // fragment reachable until it is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.experienceNow();
      }
    });
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mGuideIv = null;
    target.mGuideTitleTv = null;
    target.mGuideSubtitleTv = null;
    target.mDotsLayout = null;
    target.mExpNowBt = null;

    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
