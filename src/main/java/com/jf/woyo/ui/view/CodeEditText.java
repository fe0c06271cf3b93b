/*
 * Row of single-character number boxes, codeLength of them (attribute, default 6), laid out as a
 * horizontal ConstraintLayout chain for typing a fixed-length code. Every box shares one text
 * watcher. After each change, if all boxes hold a character the listener gets onCodeComplete with
 * the joined code; otherwise focus moves to the first empty box and onCodeChanged fires. The
 * delete key, caught in dispatchKeyEvent, clears the last filled box. The order of editTexts is
 * both the visual order and the order of characters in getCode.
 */
package com.jf.woyo.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.jf.woyo.R;

import java.util.ArrayList;
import java.util.List;

public class CodeEditText extends ConstraintLayout implements View.OnFocusChangeListener {
    /**
     * Boxes in chain order; getCode, the watcher and deleteLast all rely on this order.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private CodeListener listener;
    /**
     * Replaced in init by the attribute value before any box is built.
     */
    private int codeLength = 6;

    /**
     * Collects every connection in layoutEditTexts and is applied once to this layout.
     */
    private ConstraintSet constraintSet = new ConstraintSet();

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, boxes "1", "2", "", "" give emptyIndex 2, so focus goes to the third
            // box and "12" is reported.
            int emptyIndex = -1;
            for (EditText e : editTexts) {
                //发现了空的条目
                if (e.getText().length() == 0) {
                    emptyIndex = editTexts.indexOf(e);
                    break;
                }
            }
            //未发现空条目，认为已经完成输入
            if (emptyIndex == -1) {
                if (listener != null){
                    listener.onCodeComplete(getCode());
                }
            }else {
                focusNextEmpty();
            }
        }
    };

    public CodeEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Time in milliseconds of the last handled delete; starting at 0 lets the first press through.
     */
    private long lastKeyTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        long keyTime = System.currentTimeMillis();
        // The down and up events of one press both carry KEYCODE_DEL, so only the down event
        // deletes, and deletions closer than 100 ms are skipped. For example, down at 0 ms
        // deletes, up never does, and the next press at 300 ms does. The event still reaches super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && keyTime - lastKeyTime > 100) {
            deleteLast();
            lastKeyTime = keyTime;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Joins box texts in list order; empty boxes add nothing, so "1", "", "3" yields "13".
     */
    public String getCode(){
        StringBuilder sb=new StringBuilder();
        for (EditText e : editTexts) {
            sb.append(e.getText());
        }
        return sb.toString();
    }

    private void init(Context context, AttributeSet attributeSet) {
        Resources.Theme theme = context.getTheme();
        TypedArray attributeArray = theme.obtainStyledAttributes(
                attributeSet, R.styleable.CodeEditText, 0, 0);
        // Attribute indices: 1 box count, 2 box side in pixels, 3 text color, 4 text size in
        // pixels, 0 box background.
        codeLength = attributeArray.getInt(1, 6);
        int editTextSize = attributeArray.getDimensionPixelOffset(2, 42);
        int textColor = attributeArray.getColor(3, ContextCompat.getColor(context, android.R.color.black));
        float textSize = attributeArray.getDimension(4, 30);
        Drawable background = attributeArray.getDrawable(0);
        attributeArray.recycle();
        // All boxes must be added before layoutEditTexts, because the constraint set refers to
        // their ids and is applied to the children present.
        for (int i = 0; i < codeLength; i++) {
            EditText e = createEditText(context, editTextSize, textSize, textColor, background);
            editTexts.add(e);
            addView(e);
        }
        layoutEditTexts(editTextSize);
    }

    private EditText createEditText(Context context, int editTextSize, float textSize, int textColor, Drawable background) {
        EditText e = new EditText(context);
        // A generated id is required because ConstraintSet addresses views only by id.
        e.setId(View.generateViewId());
        e.setLayoutParams(new ConstraintLayout.LayoutParams(editTextSize, editTextSize));
        // Pixel unit matches getDimension, which already returns pixels.
        e.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        e.setTextColor(textColor);
        e.setBackground(background);
        e.setGravity(Gravity.CENTER);
        e.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        e.setPadding(0, 0, 0, 0);
        // One character per box, so a row with no empty box means a complete code.
        e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        e.setTypeface(null, Typeface.BOLD);
        e.addTextChangedListener(textWatcher);
        e.setCursorVisible(false);
        e.setOnFocusChangeListener(this);
        return e;
    }

    private void layoutEditTexts(int editTextSize) {
        int[] leftArray = new int[editTexts.size()];
        // Each step handles two boxes, i and i + 1, linking the right side of one to the left side
        // of the next with an 8 px margin (ConstraintSet LEFT is 1, RIGHT is 2). With 6 boxes i is
        // 0, 2 and 4; with 5 the last step has no right neighbour, and leftArray still receives
        // every id.
        for (int i = 0; i < editTexts.size(); i += 2) {
            EditText current = editTexts.get(i);
            leftArray[i] = current.getId();
            EditText left = (i == 0) ? null : editTexts.get(i - 1);
            EditText right = (i == editTexts.size() - 1) ? null : editTexts.get(i + 1);
            constrainEditText(current, editTextSize);
            if (left != null) {
                constraintSet.connect(left.getId(), 2, current.getId(), 1, 8);
            }
            if (right != null) {
                constraintSet.connect(current.getId(), 2, right.getId(), 1, 8);
                constrainEditText(right, editTextSize);
                leftArray[i + 1] = right.getId();
            }
        }

        // Chains all ids between the parent's left (1) and right (2) sides as CHAIN_SPREAD (0)
        // with no weights, then applies every constraint to this layout.
        constraintSet.createHorizontalChain(0, 1, 0, 2, leftArray, null, 0);
        constraintSet.applyTo(this);
    }

    private void constrainEditText(EditText left, int editTextSize) {
        // Top to parent top (3) and bottom to parent bottom (4) centers each box vertically.
        constraintSet.connect(left.getId(), 3, 0, 3);
        constraintSet.connect(left.getId(), 4, 0, 4);
        constraintSet.constrainWidth(left.getId(), editTextSize);
        constraintSet.constrainHeight(left.getId(), editTextSize);
    }

    public void setCodeEditTextListener(CodeListener listener) {
        this.listener = listener;
    }

    /**
     * color is a color resource id, resolved through ContextCompat for each box.
     */
    public void setTextColor(int color) {
        for (EditText editText : editTexts) {
            editText.setTextColor(ContextCompat.getColor(getContext(), color));
        }
        postInvalidate();
    }

    /**
     * background is a drawable resource id; each box gets its own drawable from ContextCompat.
     */
    public void setEditTextBorder(int background) {
        for (EditText editText : editTexts) {
            editText.setBackground(ContextCompat.getDrawable(getContext(), background));
        }
        postInvalidate();
    }

    public void setColors(int textColor, int background) {
        for (EditText editText : editTexts) {
            editText.setBackground(ContextCompat.getDrawable(getContext(), background));
            editText.setTextColor(ContextCompat.getColor(getContext(), textColor));
        }
        postInvalidate();
    }

    /**
     * Returns the field itself, so changes to the list change what getCode and the watcher see.
     */
    public List<EditText> getEditText() {
        return editTexts;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public interface CodeListener {
        /**
         * e is the box that just received focus; code is the joined text at that moment.
         */
        void onCodeChanged(EditText e, String code);

        /**
         * 当用户完成输入的时候触发
         *
         * @param code 输入结果
         */
        void onCodeComplete(String code);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }


    /**
     * 跳到下一个为空的条目
     */
    private void focusNextEmpty() {
        // Always searches from the first box, not from the box just edited.
        for (int i = 0; i < editTexts.size(); i++) {
            EditText current = editTexts.get(i);
            if (current.getText().length() == 0) {
                current.requestFocus();
                if (listener != null) {
                    listener.onCodeChanged(current, getCode());
                }
                return;
            }
        }
    }

    /**
     * 删除最后一个内容
     */
    private void deleteLast() {
        for (int i = editTexts.size() - 1; i >= 0; i--) {
            EditText current = editTexts.get(i);
            if (current.getText().length() >= 1) {
                // setText fires the shared watcher, which already focuses the first empty box and
                // reports onCodeChanged before the lines below run.
                current.setText("");
                current.requestFocus();
                if (listener != null) {
                    listener.onCodeChanged(current, getCode());
                }
                return;
            }
        }
    }
}
