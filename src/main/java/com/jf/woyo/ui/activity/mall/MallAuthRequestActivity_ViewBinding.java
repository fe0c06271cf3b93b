/*
 * Connects MallAuthRequestActivity's annotated fields and click handler to views in its layout,
 * and undoes that in unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each required view by id and fails with a message
 * naming the field or method if a view is missing or has the wrong type. The back icon and the
 * confirm button both get debouncing listeners that forward to onViewClicked, and both views are
 * kept in fields so that unbind can remove those listeners.
 */
package com.jf.woyo.ui.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class MallAuthRequestActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private MallAuthRequestActivity target;

    private View view2131296307;
    private View view2131296907;

    public MallAuthRequestActivity_ViewBinding(MallAuthRequestActivity target) {
        // The lookup searches the decor view, so this must run after the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public MallAuthRequestActivity_ViewBinding(final MallAuthRequestActivity target, View source) {
        this.target = target;

        View view;
        target.mMallLogoIv = Utils.findRequiredViewAsType(source, R.id.mall_logo_iv, "field 'mMallLogoIv'", ImageView.class);
        target.mMallNameTv = Utils.findRequiredViewAsType(source, R.id.mall_name_tv, "field 'mMallNameTv'", TextView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
        view2131296907 = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_bt, "method 'onViewClicked'");
        view2131296307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MallAuthRequestActivity target = this.target;
        // The target is cleared first, so a repeated call fails at once instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMallLogoIv = null;
        target.mMallNameTv = null;
        target.mUsernameTv = null;

        // Removing the listeners releases the anonymous listener objects, which hold a reference
        // to the activity.
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
    }
}
