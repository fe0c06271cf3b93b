/*
 * Shows three GuideFragment pages, built for indices 0 to 2, in a ViewPager through an anonymous
 * FragmentPagerAdapter. launch starts this screen from any activity.
 */
package com.jf.woyo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.ui.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The adapter captures this list, and FragmentPagerAdapter calls getItem only for
        // positions that have no fragment in the fragment manager yet.
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            fragments.add(GuideFragment.newInstance(i));
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                // The count is fixed at 3 and must stay equal to the size of the list built above,
                // or getItem reads past the end of the list.
                return 3;
            }
        };
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
