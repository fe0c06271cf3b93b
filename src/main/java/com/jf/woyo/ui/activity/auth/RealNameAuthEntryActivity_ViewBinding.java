/*
 * Wires RealNameAuthEntryActivity's annotated fields to the views in its layout and routes clicks
 * on the two card images and the submit button to onViewClicked. The two-argument constructor
 * looks up each view by id and throws, naming the field, if the view is absent or of the wrong
 * type; the one-argument form searches the window's decor view. unbind reverses this exactly once:
 * it clears the target's fields and the three click listeners, and a second call throws
 * IllegalStateException.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class RealNameAuthEntryActivity_ViewBinding implements Unbinder {
    private RealNameAuthEntryActivity target;
    /**
     * These three views are held only so that unbind can remove the click listeners installed on
     * them.
     */
    private View idcardFrontView, idcardBackView, goAuthIdcardView;

    public RealNameAuthEntryActivity_ViewBinding(RealNameAuthEntryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameAuthEntryActivity_ViewBinding(final RealNameAuthEntryActivity target, View source) {
        this.target = target;
        target.mIdcardInfoLayout = Utils.findRequiredView(source, R.id.idcard_info_layout, "field 'mIdcardInfoLayout'");
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.idcard_name_et, "field 'mNameEt'", EditText.class);
        target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.idcard_number_et, "field 'mNumberEt'", EditText.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.idcard_front_iv, "field 'mIdcardFrontIv' and method 'onViewClicked'");
        target.mIdcardFrontIv = Utils.castView(view, R.id.idcard_front_iv, "field 'mIdcardFrontIv'", ImageView.class);
        idcardFrontView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier bound click's
        // re-enable is still pending on the main thread, so a quick double tap opens only one
        // scanner.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.idcard_back_iv, "field 'mIdcardBackIv' and method 'onViewClicked'");
        target.mIdcardBackIv = Utils.castView(view, R.id.idcard_back_iv, "field 'mIdcardBackIv'", ImageView.class);
        idcardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_auth_idcard_bt, "field 'mGoAuthIdcardBt' and method 'onViewClicked'");
        target.mGoAuthIdcardBt = Utils.castView(view, R.id.go_auth_idcard_bt, "field 'mGoAuthIdcardBt'", Button.class);
        goAuthIdcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and the field nulled first, so a repeated unbind fails fast instead
        // of clearing everything a second time.
        RealNameAuthEntryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdcardInfoLayout = null;
        target.mNameEt = null;
        target.mNumberEt = null;
        target.mTitleView = null;
        target.mIdcardFrontIv = null;
        target.mIdcardBackIv = null;
        target.mGoAuthIdcardBt = null;

        idcardFrontView.setOnClickListener(null);
        idcardFrontView = null;
        idcardBackView.setOnClickListener(null);
        idcardBackView = null;
        goAuthIdcardView.setOnClickListener(null);
        goAuthIdcardView = null;
    }
}
