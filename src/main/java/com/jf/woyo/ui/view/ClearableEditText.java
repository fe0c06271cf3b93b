/*
 * Edit text that shows a clear icon in its left or right compound-drawable slot only while it has
 * focus and text, and empties itself when that icon is tapped. It registers itself with the
 * superclass as its own touch, focus and text listener. The public setOnTouchListener and
 * setOnFocusChangeListener only store an outside listener, which is called after its own handling.
 * refreshIcon picks the icon and setClearIconVisible puts it into or takes it out of the slot,
 * leaving the other three drawables as they were.
 */
package com.jf.woyo.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jf.woyo.R;

/**
 * @Description: 带清除图标的输入框
 */

public class ClearableEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {

    public ClearableEditText(Context context) {
        super(context);
        initAttributes(null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Which compound slot holds the icon; RIGHT unless setIconLocation changes it.
     */
    private IconLocation iconLocation = IconLocation.RIGHT;
    private OnClearListener clearListener;
    private OnFocusChangeListener focusListener;
    private OnTouchListener touchListener;

    /**
     * Drawable placed in the slot when shown: whatever was in that slot at the last refreshIcon,
     * otherwise a system drawable.
     */
    private Drawable clearIcon;

    /**
     * Side length in pixels of the square icon bounds, read from the first ClearableEditText
     * attribute, default 0.
     */
    private int iconSize;

    public void setListener(OnClearListener listener) {
        clearListener = listener;
    }

    public void setIconLocation(IconLocation location) {
        iconLocation = location;
        refreshIcon();
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusListener = l;
    }

    /**
     * Acts only while the icon is shown. Every event inside the icon strip is consumed, but the
     * text is cleared only on ACTION_UP; events outside the strip go to the outside touch
     * listener, or return false when none is set.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final Drawable displayedDrawable = getDisplayedDrawable();

        if (displayedDrawable != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            final int drawableLeft;
            final int drawableRight;

            // The strip spans the full height. For RIGHT, a width of 600, right padding of 20 and
            // a 48 px wide icon make x from 532 to 600 count; for LEFT it runs from 0 to left
            // padding plus icon width.
            int left = (iconLocation == IconLocation.LEFT) ? 0 : (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
            int right = (iconLocation == IconLocation.LEFT) ? (getPaddingLeft() + clearIcon.getIntrinsicWidth()) : getWidth();

            drawableLeft = left;
            drawableRight = right;

            final boolean tappedX = (x >= drawableLeft && x <= drawableRight && y >= 0 && y <= (getBottom() - getTop()));

            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                }
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    /**
     * Hiding on focus loss and showing only for non-empty text on focus gain keeps the icon tied
     * to focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without focus, text set from code leaves the icon hidden.
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(s));
        }
    }

    /**
     * refreshIcon runs after any outside call so the icon follows whatever drawable now sits in
     * the chosen slot.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        refreshIcon();
    }

    enum IconLocation {
        /**
         * drawableIndex indexes the array from getCompoundDrawables, which is ordered left, top,
         * right, bottom.
         */
        LEFT(0), RIGHT(2);

        final int drawableIndex;

        IconLocation(int index) {
            this.drawableIndex = index;
        }
    }

    private void initAttributes(AttributeSet attrs) {
        // Registered through super because the overrides in this class would only store the
        // listener instead of installing it.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);

        Resources.Theme theme = getContext().getTheme();
        TypedArray attributeArray = theme.obtainStyledAttributes(
                attrs, R.styleable.ClearableEditText, 0, 0);

        iconSize = attributeArray.getDimensionPixelOffset(0, 0);
        attributeArray.recycle();

        refreshIcon();
        setClearIconVisible(false);
    }

    private void refreshIcon() {
        clearIcon = null;

        // The null check covers calls made while the superclass constructor is still running,
        // before iconLocation's initializer has set RIGHT.
        if (iconLocation != null) {
            Drawable drawable = getCompoundDrawables()[iconLocation.drawableIndex];
            clearIcon = drawable;
        }

        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(android.R.drawable.presence_offline);
        }

        // For example, iconSize 40 and top padding 10 raise the minimum height to 50 unless it is
        // already higher.
        clearIcon.setBounds(0, 0, iconSize, iconSize);
        int minHeight = iconSize + getPaddingTop();
        if (getSuggestedMinimumHeight() < minHeight) {
            setMinimumHeight(minHeight);
        }
    }

    private Drawable getDisplayedDrawable() {
        return (iconLocation != null) ? getCompoundDrawables()[iconLocation.drawableIndex] : null;
    }

    protected void setClearIconVisible(boolean visible) {
        // The icon counts as shown whenever the chosen slot is non-null.
        boolean wasVisible = (getDisplayedDrawable() != null);
        if (visible != wasVisible) {
            Drawable[] compounds = getCompoundDrawables();
            Drawable displayed;
            if (visible) {
                displayed = clearIcon;
            } else {
                displayed = null;
            }

            Drawable left = (iconLocation == IconLocation.LEFT) ? displayed : compounds[0];
            Drawable right = (iconLocation != IconLocation.RIGHT) ? compounds[2] : displayed;
            // Calls super so that refreshIcon does not run; running it while hiding would read the
            // emptied slot and fall back to the system drawable.
            super.setCompoundDrawables(left, compounds[1], right, compounds[3]);

        }
    }

    public interface OnClearListener {
        void onClear();
    }
}
