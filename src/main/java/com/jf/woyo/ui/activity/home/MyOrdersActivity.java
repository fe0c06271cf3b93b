/*
 * Shows orders in three tabs, each an order fragment created with its tab's label. Setup builds
 * the fragment list in the same order as the tab titles, binds both to one pager adapter and links
 * the tab layout to the pager.
 */
package com.jf.woyo.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.adapter.TabPagerAdapter;
import com.jf.woyo.ui.fragment.OrderFragment;
import com.jf.woyo.ui.view.DefaultTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrdersActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Titles are matched to fragments by index, so this order must match the fragment order in
     * setup.
     */
    private List<String> tabTitles = Arrays.asList(
            "待支付", "已支付", "全部"
    );

    /**
     * Plain start; no result is expected back.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        context.startActivity(intent);
    }




    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(MyOrdersActivity.this);

        List<Fragment> fragmentList = new ArrayList<>();

        // Each fragment gets the same string as its tab title, so changing a label in one place
        // and not the other makes them disagree.
        fragmentList.add(OrderFragment.newInstance("待支付"));
        fragmentList.add(OrderFragment.newInstance("已支付"));
        fragmentList.add(OrderFragment.newInstance("全部"));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragmentList,tabTitles);
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // With three pages, a limit of two on each side keeps all of them created, so switching
        // tabs does not rebuild a fragment.
        mViewPager.setOffscreenPageLimit(2);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }
}
