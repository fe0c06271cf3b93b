/*
 * Abstract base for the app's fragments. It keeps the host Activity between onAttach and onDetach,
 * inflates the layout from getLayoutId and binds views with ButterKnife, then in onViewCreated
 * sets up an ImmersionBar status bar and calls initView. initView is skipped while the static
 * BaseActivity.needsPermissions flag is true. onVisible is called from onStart and each time the
 * fragment is shown again through onHiddenChanged, so subclasses can refresh their content there.
 */
package com.jf.woyo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.jf.woyo.ui.activity.BaseActivity;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends com.trello.rxlifecycle2.components.support.RxFragment {

    /**
     * Host activity. It is null before onAttach and after onDetach, so code that runs after detach
     * sees null here.
     */
    protected Activity activity;
    /**
     * Stays null when isImmersive returns false, which is why onHiddenChanged checks it before
     * re-applying the bar.
     */
    protected ImmersionBar immersionBar;

    /**
     * 得到fragment的布局
     *
     * @return layoutId
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // 使用 ButterKnife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersive()) {
            setupImmersionBar();
        }
        // While the flag is set, the subclass's initView does not run for this view, so anything
        // it would set up stays unset.
        if (!BaseActivity.needsPermissions) {
            //  初始化控件
            initView(savedInstanceState);
        }
    }

    protected void setupImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 子类可以重写这个方法去判断当前屏幕是否为全屏，在BaseFragment里会直接
     * 根据该条件来确定是否调用setupImmersionBar()方法。
     */
    protected boolean isImmersive() {
        return true;
    }

    /**
     * 创建fragment时需要初始化的一些控件参数
     *
     * @param savedInstanceState 保存之前数据的bundle
     */
    protected abstract void initView(Bundle savedInstanceState);


    @Override
    public void onStart() {
        super.onStart();
        onVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //除了首次show and hide会调用,之后每次调用show and hide都会触发
        if (!hidden && null != immersionBar) {
            // Re-applies the same white, dark-font bar each time the fragment becomes visible
            // again.
            immersionBar.init();
        }
        if (!hidden) {
            onVisible();
        }
    }

    public void onVisible() {
        //页面可见时调用，子类可重写
    }
}
