// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry):
// a header view shown above the content while pulling down / refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    /** 布局状态变化时回调，头部据此更新提示 */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
