/*
 * Title bar that inflates view_default_title into itself and binds its five child views with
 * ButterKnife. It then applies the DefaultTitleView attributes: title text, visibility of each
 * side, the right image, and the text and color of the left and right labels. Clicks on the left
 * image or label go to the listener's checkMissingPermissions, and clicks on the right image or
 * label go to onRightClick; with no listener set, clicks are ignored.
 */
package com.jf.woyo.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jf.woyo.R;

public class DefaultTitleView extends RelativeLayout {
    @BindView(R.id.title_left_tv)
    TextView mTitleLeftTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_iv)
    ImageView mTitleRightIv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.title_left_iv)
    FrameLayout mTitleLeftIv;
    private TitleClickListener titleClickListener;

    public DefaultTitleView(Context context) {
        super(context);
        initView(context, null);
    }

    public DefaultTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DefaultTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DefaultTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_default_title, this);
        // inflate with this as parent returns this view, so the bindings are looked up among the
        // inflated children.
        ButterKnife.bind(this, root);
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DefaultTitleView, 0, 0);

        // Visibility attributes are passed straight to setVisibility, so their values must be
        // View.VISIBLE, INVISIBLE or GONE; the -1 default leaves a view as the layout set it.
        try {
            String title = attributeArray.getString(10);
            if (title!=null)mTitleTv.setText(title);
            int isLeftImageOn = attributeArray.getInt(0,-1);
            if (isLeftImageOn!=-1)mTitleLeftIv.setVisibility(isLeftImageOn);
            int isOn = attributeArray.getInt(5,-1);
            if (isOn!=-1)mTitleRightIv.setVisibility(isOn);
            // Applied after the index 5 visibility, so supplying a right image shows it even when
            // that attribute said otherwise.
            Drawable rightDrawable = attributeArray.getDrawable(6);
            if (rightDrawable!=null) {
                mTitleRightIv.setImageDrawable(rightDrawable);
                mTitleRightIv.setVisibility(VISIBLE);
            }
            int titleVisiable = attributeArray.getInt(9,-1);
            if (titleVisiable!=-1)mTitleRightTv.setVisibility(titleVisiable);

            String rightText = attributeArray.getString(7);
            if (rightText!=null)mTitleRightTv.setText(rightText);

            int rightTextColor = attributeArray.getColor(8,getResources().getColor(android.R.color.black));
            // The right label color is applied only when its visibility attribute (index 9) is
            // given; the left label color below likewise depends on index 4.
            if (titleVisiable!=-1)mTitleRightTv.setTextColor(rightTextColor);

            int leftVisibility = attributeArray.getInt(4,-1);
            if (leftVisibility!=-1)mTitleLeftTv.setVisibility(leftVisibility);
            String leftText = attributeArray.getString(2);
            if (leftText!=null)mTitleLeftTv.setText(leftText);
            int leftColor = attributeArray.getColor(3,getResources().getColor(android.R.color.black));
            if (leftVisibility!=-1)mTitleLeftTv.setTextColor(leftColor);

        } catch (Exception e) {
        } finally {
            // Runs even when an attribute lookup throws; the empty catch then skips the attributes
            // not yet applied.
            attributeArray.recycle();
        }

    }



    /**
     * 动态设置标题栏文字
     */
    public void setTitleText(String text) {
        mTitleTv.setText(text);
    }

    public String getTitleText() {
        // valueOf turns the label's CharSequence into a String; an empty label gives "".
        return String.valueOf(mTitleTv.getText());
    }





    /**
     * Bound to the four side views; the center title has no click handler.
     */
    @OnClick({R.id.title_left_tv, R.id.title_left_iv, R.id.title_right_iv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        // Without a listener, clicks do nothing.
        if (titleClickListener==null)return;
        switch (view.getId()) {
            case R.id.title_left_iv:
            case R.id.title_left_tv:
                titleClickListener.checkMissingPermissions();
                break;
            case R.id.title_right_iv:
            case R.id.title_right_tv:
                titleClickListener.onRightClick();
                break;
        }
    }

    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public interface TitleClickListener{

        void checkMissingPermissions();

        void onRightClick();
    }
}
