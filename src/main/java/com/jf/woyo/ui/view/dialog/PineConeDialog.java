/*
 * Defines a dialog whose layout and contents come from a Builder of options. The Builder stores
 * titles, texts, button listeners, flags and an optional custom view. create hands the Builder to
 * the constructor, which asks PineConeDialogHelper for the layout that matches those options,
 * inflates it, and then has the helper bind the views from the same Builder. The dialog keeps the
 * Builder, so the helper's button handlers read its listeners at click time.
 */
package com.jf.woyo.ui.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.woyo.R;

public class PineConeDialog extends PineConeBaseDialog {

    /**
     * These view fields are filled by PineConeDialogHelper.bindViews. The custom, title, subtitle
     * and promote fields stay null when their option is empty.
     */
    FrameLayout customLayout;

    /**
     * Kept after construction because button handlers read positiveListener and negativeListener
     * from it on each click. A listener changed on the Builder after create still applies.
     */
    protected final Builder builder;

    TextView titleView;
    TextView subTitleView;

    TextView promoteText;
    ImageView promoteIcon;

    View actionButtonsLayout;
    View horizontalDivider;
    Button positiveButton;
    Button negativeButton;
    View verticalDivider;

    public PineConeDialog(Builder builder) {
        super(builder.context, R.style.PineCone_Dialog);
        this.builder = builder;

        // The layout has to be chosen before inflation, since getLayoutResId picks one of four
        // layouts from the Builder's custom view, subtitle and promote text.
        View dialogView = LayoutInflater.from(builder.context).inflate(PineConeDialogHelper.getLayoutResId(builder), null);
        setDialogView(dialogView);
        PineConeDialogHelper.bindViews(this);
    }

    public interface PositiveClickListener {

        void onClick(PineConeDialog dialog);
    }

    public interface NegativeClickListener {

        void onClick(PineConeDialog dialog);
    }

    /**
     * Builder of PineConeDialog
     */
    @SuppressWarnings("unused")
    public static class Builder {

        /**
         * These fields are package-private so the helper can read them. cancelable and
         * canceledOnTouchOutside default to false, so a dialog built without those setters cannot
         * be closed by BACK or by an outside touch.
         */
        View customView;
        boolean cancelable;
        boolean canceledOnTouchOutside;
        String title;
        String subTitle;
        String promoteText;
        int promoteIconRes;
        String negativeText;
        String positiveText;
        PositiveClickListener positiveListener;
        NegativeClickListener negativeListener;
        /**
         * Read only by the helper, where a value above zero becomes the left and right margin of
         * the horizontal divider.
         */
        int horizontalMargin;

        Context context;

        /**
         * 构造函数
         *
         * @param context context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置
         *
         * @param title 标题
         * @return this builder
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置
         *
         * @param titleRes 标题资源id
         * @return this builder
         */
        public Builder setTitleRes(int titleRes) {
            // The string is looked up now, so setTitle and setTitleRes overwrite each other and
            // the last call wins.
            this.title = context.getString(titleRes);
            return this;
        }

        /**
         * 设置
         *
         * @param subTitle 副标题
         * @return this builder
         */
        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        /**
         * 设置
         *
         * @param outsideTouchCancelable 点击外部取消
         * @return this builder
         */
        public Builder setCanceledOnTouchOutside(boolean outsideTouchCancelable) {
            this.canceledOnTouchOutside = outsideTouchCancelable;
            return this;
        }

        /**
         * 设置
         *
         * @param cancelable 点击back取消
         * @return this builder
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置
         *
         * @param positiveText 正向按钮
         * @return this builder
         */
        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * 设置
         *
         * @param positiveTextRes 正向按钮
         * @return this builder
         */
        public Builder setPositiveTextRes(int positiveTextRes) {
            this.positiveText = context.getString(positiveTextRes);
            return this;
        }

        /**
         * 设置
         *
         * @param negativeTextRes 负向按钮
         * @return this builder
         */
        public Builder setNegativeTextRes(int negativeTextRes) {
            this.negativeText = context.getString(negativeTextRes);
            return this;
        }

        /**
         * 设置
         *
         * @param listener 正向按钮点击事件
         * @return this builder
         */
        public Builder setPositiveListener(PositiveClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * 设置
         *
         * @param listener 负向按钮点击事件
         * @return this builder
         */
        public Builder setNegativeListener(NegativeClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * 设置
         *
         * @param customView 自定义View
         * @return this builder
         */
        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * 显示提示成功的dialog，1.5秒后自动关闭
         * @param promoteText 提示文字
         * @return 显示的dialog
         */
        public PineConeDialog showSuccess(String promoteText){
            // Promote text selects the promote layout only when no custom view or subtitle is set,
            // since those come first in the helper's layout choice.
            this.promoteText = promoteText;
            this.promoteIconRes = R.drawable.ic_success;
            PineConeDialog dialog =  create();
            dialog.show();

            final PineConeDialog dialog2 = dialog;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread. The dismiss runs on that thread 1500 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The isShowing check skips the dismiss when the dialog was already closed
                    // within the 1.5 seconds.
                    if(dialog2 != null && dialog2.isShowing()){
                        dialog2.dismiss();
                    }
                }
            },1500);
            return dialog;
        }

        /**
         * 创建一个PineCone Dialog
         *
         * @return PineCone Dialog instance
         */
        public PineConeDialog create() {
            // Each call builds a new dialog from the current field values, and every such dialog
            // shares this Builder's listeners.
            PineConeDialog dialog = new PineConeDialog(this);
            return dialog;
        }

        /**
         * 创建并且显示一个PineCone Dialog
         */
        public void show2() {
            create().show();
        }
    }

}
