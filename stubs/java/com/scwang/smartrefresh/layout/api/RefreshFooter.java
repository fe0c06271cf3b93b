// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry):
// a footer view shown below the content while pulling up / loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    /** 布局状态变化时回调，底部据此更新提示 */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** 设置是否已全部加载完毕，返回是否支持该显示 */
    boolean setNoMoreData(boolean noMoreData);
}
