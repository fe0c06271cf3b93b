// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry):
// the states of the layout's header and footer, with the flags the callers read.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(0, false),
    PullDownToRefresh(1, false),
    ReleaseToRefresh(1, false),
    Refreshing(1, true),
    PullUpToLoad(2, false),
    ReleaseToLoad(2, false),
    Loading(2, true);

    /** 状态属于下拉刷新的头部 */
    public final boolean isHeader;
    /** 状态属于上拉加载的底部 */
    public final boolean isFooter;
    /** 正在刷新或加载（已打开） */
    public final boolean isOpening;

    RefreshState(int role, boolean opening) {
        this.isHeader = role == 1;
        this.isFooter = role == 2;
        this.isOpening = opening;
    }
}
