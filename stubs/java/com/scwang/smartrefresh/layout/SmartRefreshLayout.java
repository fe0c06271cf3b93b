// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry):
// a layout that wraps one content view, shows a header on pull-down (refresh) and a footer on pull-up or when
// a RecyclerView content is scrolled to its end (load more). Refresh/load end when the caller calls
// finishRefresh()/finishLoadMore(). XML attributes (stubs/res/values/attrs.xml): srlEnableRefresh,
// srlEnableLoadMore, srlEnableAutoLoadMore, srlPrimaryColor.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;

/**
 * Pulls are detected only by intercepting touch events here, whereas the real SmartRefreshLayout
 * also takes part in nested scrolling with its content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private static final String[] ATTR_NAMES = {"srlEnableRefresh", "srlEnableLoadMore", "srlEnableAutoLoadMore",
            "srlPrimaryColor"};

    private View contentView;
    /** 用于判断内容能否继续滚动的视图（内容本身或其中的 RecyclerView） */
    private View scrollTarget;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData = false;
    private int primaryColor = 0;
    private boolean hasPrimaryColor = false;
    private RefreshState state = RefreshState.None;

    /** 内容当前的偏移：正数为下拉露出头部，负数为上拉露出底部 */
    private int spinner = 0;
    private ValueAnimator animator;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean viewsReady = false;

    private float downY;
    private boolean dragging = false;
    private boolean pullingDown = false;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        readAttributes(context, attrs);
    }

    /**
     * Only these four attributes are read, and they are looked up by name in the app's own
     * resources; if any one of them is not defined there, none is read and all keep their
     * defaults. The real layout declares its own styleable with many more attributes and always
     * reads it.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int[] ids = new int[ATTR_NAMES.length];
        for (int i = 0; i < ATTR_NAMES.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
            if (ids[i] == 0) {
                return;
            }
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        enableRefresh = a.getBoolean(Arrays.binarySearch(sorted, ids[0]), enableRefresh);
        enableLoadMore = a.getBoolean(Arrays.binarySearch(sorted, ids[1]), enableLoadMore);
        enableAutoLoadMore = a.getBoolean(Arrays.binarySearch(sorted, ids[2]), enableAutoLoadMore);
        int colorIndex = Arrays.binarySearch(sorted, ids[3]);
        if (a.hasValue(colorIndex)) {
            hasPrimaryColor = true;
            primaryColor = a.getColor(colorIndex, 0);
        }
        a.recycle();
    }

    /** 设置全局默认的刷新头部 */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    /** 设置全局默认的加载底部 */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    private void setupViews() {
        if (viewsReady) {
            return;
        }
        viewsReady = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (refreshHeader == null) {
            refreshHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(refreshHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (refreshFooter == null) {
            refreshFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(refreshFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (hasPrimaryColor) {
            refreshHeader.getView().setBackgroundColor(primaryColor);
            refreshFooter.getView().setBackgroundColor(primaryColor);
        }
        refreshFooter.setNoMoreData(noMoreData);
        scrollTarget = findScrollTarget(contentView);
        if (scrollTarget == null) {
            scrollTarget = contentView;
        }
        // Auto load-more is wired only when a RecyclerView is found inside the content; the real
        // layout also detects reaching the end for other scrolling content such as list views.
        if (scrollTarget instanceof RecyclerView) {
            // 内容滚动到底部时自动加载更多
            ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        moveSpinner(spinner);
    }

    private static View findScrollTarget(View view) {
        if (view == null || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isEdgeView(child) || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(contentWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isEdgeView(child) && child.getVisibility() != GONE) {
                child.measure(edgeWidthSpec, edgeHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (refreshHeader != null && child == refreshHeader.getView()) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (refreshFooter != null && child == refreshFooter.getView()) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
    }

    private boolean isEdgeView(View child) {
        return (refreshHeader != null && child == refreshHeader.getView())
                || (refreshFooter != null && child == refreshFooter.getView());
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---------------------------------------------------------------- 手势

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev.getY());
                }
                if (dragging) {
                    onDrag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void tryStartDrag(float y) {
        float dy = y - downY;
        if (state != RefreshState.None) {
            return;
        }
        if (dy > touchSlop && enableRefresh && !canScrollTarget(-1)) {
            pullingDown = true;
        } else if (dy < -touchSlop && enableLoadMore && !canScrollTarget(1)) {
            pullingDown = false;
        } else {
            return;
        }
        dragging = true;
        downY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setState(pullingDown ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
    }

    private boolean canScrollTarget(int direction) {
        return scrollTarget != null && scrollTarget.canScrollVertically(direction);
    }

    private void onDrag(float dy) {
        int offset = (int) (dy * 0.5f);
        if (pullingDown) {
            offset = Math.max(0, offset);
            moveSpinner(offset);
            setState(offset >= headerExtent() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            offset = Math.min(0, offset);
            moveSpinner(offset);
            setState(-offset >= footerExtent() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh && refreshListener != null) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad && !noMoreData && loadMoreListener != null) {
            setState(RefreshState.None);
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // ---------------------------------------------------------------- 刷新与加载

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerExtent());
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None || loadMoreListener == null) {
            return;
        }
        setState(RefreshState.Loading);
        animateSpinner(-footerExtent());
        loadMoreListener.onLoadMore(this);
    }

    /** 显示刷新头部并触发刷新监听（在主线程消息队列中执行） */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                if (refreshListener == null) {
                    setState(RefreshState.None);
                    return;
                }
                animateSpinner(headerExtent());
                refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (refreshFooter != null) {
            refreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null && (oldState.isHeader || newState.isHeader)) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
        if (refreshFooter != null && (oldState.isFooter || newState.isFooter)) {
            refreshFooter.onStateChanged(this, oldState, newState);
        }
    }

    // ---------------------------------------------------------------- 位移

    private int headerExtent() {
        int minimum = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        return refreshHeader == null ? minimum : Math.max(minimum, refreshHeader.getView().getMeasuredHeight());
    }

    private int footerExtent() {
        int minimum = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        return refreshFooter == null ? minimum : Math.max(minimum, refreshFooter.getView().getMeasuredHeight());
    }

    private void animateSpinner(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveSpinner(int value) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
