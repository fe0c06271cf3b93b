/*
 * Looks up the five views of RealNameAuthStateActivity's layout by id and assigns them to its
 * fields, throwing if any is missing or of the wrong type; the one-argument constructor searches
 * the window's decor view. No click listeners are installed, so unbind only clears the fields, and
 * calling it twice throws IllegalStateException.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class RealNameAuthStateActivity_ViewBinding implements Unbinder {
    private RealNameAuthStateActivity target;

    public RealNameAuthStateActivity_ViewBinding(RealNameAuthStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameAuthStateActivity_ViewBinding(RealNameAuthStateActivity target, View source) {
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mAuthStateIv = Utils.findRequiredViewAsType(source, R.id.auth_state_iv, "field 'mAuthStateIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumTv'", TextView.class);
        target.mUnauthTv = Utils.findRequiredViewAsType(source, R.id.unauth_tv, "field 'mUnauthTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RealNameAuthStateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference before the fields are cleared is what lets a second call
        // be detected.
        this.target = null;

        target.mTitleView = null;
        target.mAuthStateIv = null;
        target.mNameTv = null;
        target.mNumTv = null;
        target.mUnauthTv = null;
    }
}
