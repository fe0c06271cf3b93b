/*
 * A placeholder screen with only a title bar and an empty view showing a coming-soon text and
 * image, started with no extras.
 */
package com.jf.woyo.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;

public class SaleActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;

    @BindView(R.id.empty_view)
    SimpleEmptyView mEmptyView;

    public static void start(Context context) {
        Intent intent = new Intent(context, SaleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        mEmptyView.setEmptyText(getString(R.string.coming_soon));
        mEmptyView.setEmptyImage(R.drawable.ic_coming_soon);
    }

    @Override
    public void checkMissingPermissions() {
        // The permission-check callback closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
