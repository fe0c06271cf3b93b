/*
 * Activity that inflates activity_image_proguard_test and binds its iv_home ImageView. setup does
 * nothing, so the screen shows the layout exactly as declared.
 */
package com.jf.woyo.ui;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;

public class ImageProguardTestActivity extends BaseActivity {

    @BindView(R.id.iv_home)
    ImageView mTabHome;

    @Override
    protected void setup(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_proguard_test;
    }
}
