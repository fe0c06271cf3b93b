/*
 * Shows the bill screen as two swipeable tabs, settled and unsettled bills, each backed by a
 * fragment. Setup registers the activity as title-bar listener, then builds parallel fragment and
 * title lists and hands both to one pager adapter, which the tab layout then mirrors. Two static
 * helpers start the screen, with or without waiting for a result.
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
import com.jf.woyo.ui.fragment.SettledBillFragment;
import com.jf.woyo.ui.fragment.UnsettledBillFragment;
import com.jf.woyo.ui.view.DefaultTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单
 */

public class MyBillActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {

        mTitleView.setTitleClickListener(MyBillActivity.this);

        // Fragments and titles are matched by index, so the first title must describe the first
        // fragment; a new tab needs an entry in both lists at the same position.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SettledBillFragment());
        fragmentList.add(new UnsettledBillFragment());

        List<String> titles = new ArrayList<>();
        titles.add("已出账账单");
        titles.add("未出账账单");

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragmentList,titles);
        mViewPager.setAdapter(tabPagerAdapter);
        // The tab layout is linked after the adapter is set, so it takes its tabs and titles from
        // that adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The request code comes back to the caller's onActivityResult; this class itself never calls
     * setResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyBillActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyBillActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Responding to missing permissions simply closes the screen.
     */
    @Override
    public void checkMissingPermissions() {
        finish();
    }
}
