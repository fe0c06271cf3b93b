/*
 * A placeholder panel shown when a list has no content, made of an image and a text line. Each
 * constructor inflates layout_empty_view into this view and binds its three fields through
 * ButterKnife. The public setters then change the image, text, colour, visibility and the image's
 * top margin. The setters use the bound fields, so they depend on that binding having run in the
 * constructor.
 */
package com.jf.woyo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.woyo.R;

public class SimpleEmptyView extends FrameLayout {
    @BindView(R.id.rl_empty_layout)
    RelativeLayout rlEmptyLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    public SimpleEmptyView(Context context) {
        super(context);
        init(context);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * ButterKnife.bind fills rlEmptyLayout, ivEmpty and tvEmpty, and throws if any of them is
     * missing from the layout.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The cast only succeeds when ivEmpty sits in a RelativeLayout. The margin is in pixels.
     * Passing the params back to setLayoutParams makes the new margin take effect in the layout.
     */
    public void setEmptyImageMarginTop(int marginTop) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
        params.topMargin = marginTop;

        ivEmpty.setLayoutParams(params);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setEmptyImage(int redId) {
        ivEmpty.setImageResource(redId);
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }

    public void setEmptyTextColor(int color) {
        tvEmpty.setTextColor(color);
    }

    /**
     * After every visibility change a new layout pass is requested.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        requestLayout();
    }

    public void setEmptyImageVisibility(int visibility) {
        ivEmpty.setVisibility(visibility);
    }

    public void setEmptyTextVisibility(int visibility) {
        tvEmpty.setVisibility(visibility);
    }
}
