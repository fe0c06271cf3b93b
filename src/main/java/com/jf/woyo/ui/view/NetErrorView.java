/*
 * A full-size error panel with a retry button. On construction it inflates view_net_error into
 * itself and binds it with ButterKnife, which wires the retry_bt click to retry(). retry()
 * forwards to whatever RetryListener was last set, and does nothing while none is set.
 */
package com.jf.woyo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jf.woyo.R;

public class NetErrorView extends FrameLayout {

  /**
   * The click arrives through NetErrorView_ViewBinding, which ButterKnife.bind installs in init.
   */
  @OnClick(R.id.retry_bt) public void retry() {
    if (retryListener != null) {
      retryListener.onRetry();
    }
  }

  public interface RetryListener {
    void onRetry();
  }

  private RetryListener retryListener;

  public NetErrorView(Context context) {
    super(context);
    init(context);
  }

  public NetErrorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  /**
   * Every constructor ends here. The layout is attached to this view as its parent, so ButterKnife
   * can then look up retry_bt inside it.
   */
  private void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_net_error, this);
    ButterKnife.bind(this, view);
  }

  /**
   * After every visibility change a new layout pass is requested.
   */
  @Override public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    requestLayout();
  }

  public void setRetryButtonClickListener(RetryListener listener) {
    retryListener = listener;
  }
}
