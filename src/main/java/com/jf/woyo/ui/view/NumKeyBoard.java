/*
 * An on-screen number pad that types into an InputConnection given by the caller. init hides the
 * system soft keyboard when the context is an Activity, then inflates the pad. It registers this
 * view as the click listener for the ten digit buttons and the delete button, and maps each button
 * id to its text in keyValues. onClick turns a digit tap into committed text and a delete tap into
 * removal of the selection or one character. Taps have no effect until setInputConnection has been
 * given a non-null connection.
 */
package com.jf.woyo.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.jf.woyo.R;

public class NumKeyBoard extends FrameLayout implements View.OnClickListener {

    private Button num0Button;
    private Button num1Button;
    private Button num2Button;
    private Button num3Button;
    private Button num4Button;
    private Button num5Button;
    private Button num6Button;
    private Button num7Button;
    private Button num8Button;
    private Button num9Button;
    private ImageButton deleteButton;
    /**
     * The target of all edits. It stays null until setInputConnection is called.
     */
    private InputConnection inputConnection;
    /**
     * Maps a button id to the text it commits. For example, a tap on num7_bt looks up "7" here.
     */
    private SparseArray<String> keyValues = new SparseArray<>();

    public NumKeyBoard(Context context) {
        super(context);
        init(context);
    }

    public NumKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NumKeyBoard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the system keyboard from coming up over this pad while
     * the Activity's window has focus.
     */
    private void init(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // With attachToRoot set to true, the layout's views become children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_number_keyboard, this, true);

        num0Button = (Button) findViewById(R.id.num0_bt);
        num1Button = (Button) findViewById(R.id.num1_bt);
        num2Button = (Button) findViewById(R.id.num2_bt);
        num3Button = (Button) findViewById(R.id.num3_bt);
        num4Button = (Button) findViewById(R.id.num4_bt);
        num5Button = (Button) findViewById(R.id.num5_bt);
        num6Button = (Button) findViewById(R.id.num6_bt);
        num7Button = (Button) findViewById(R.id.num7_bt);
        num8Button = (Button) findViewById(R.id.num8_bt);
        num9Button = (Button) findViewById(R.id.num9_bt);
        deleteButton = (ImageButton) findViewById(R.id.del_bt);

        num0Button.setOnClickListener(this);
        num1Button.setOnClickListener(this);
        num2Button.setOnClickListener(this);
        num3Button.setOnClickListener(this);
        num4Button.setOnClickListener(this);
        num5Button.setOnClickListener(this);
        num6Button.setOnClickListener(this);
        num7Button.setOnClickListener(this);
        num8Button.setOnClickListener(this);
        num9Button.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        keyValues.put(R.id.num0_bt, "0");
        keyValues.put(R.id.num1_bt, "1");
        keyValues.put(R.id.num2_bt, "2");
        keyValues.put(R.id.num3_bt, "3");
        keyValues.put(R.id.num4_bt, "4");
        keyValues.put(R.id.num5_bt, "5");
        keyValues.put(R.id.num6_bt, "6");
        keyValues.put(R.id.num7_bt, "7");
        keyValues.put(R.id.num8_bt, "8");
        keyValues.put(R.id.num9_bt, "9");
        keyValues.put(R.id.del_bt, "\n");
    }

    @Override
    public void onClick(View v) {
        // Taps made before an input connection is attached are ignored.
        if (inputConnection == null) {
            return;
        }
        // Delete is checked first, so the lookup in keyValues below only runs for digit buttons.
        if (v.getId() == R.id.del_bt) {
            CharSequence selectedText = inputConnection.getSelectedText(0);
            // With nothing selected, a DEL key-down event removes one character before the cursor.
            // With text selected, committing an empty string replaces the selection.
            if (TextUtils.isEmpty(selectedText)) {
                inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                inputConnection.commitText("", 1);
            }
        } else {
            String inputValue = keyValues.get(v.getId());
            // A newCursorPosition of 1 puts the cursor right after the inserted digit, so repeated
            // taps type in order: 1, 2, 3 gives "123".
            inputConnection.commitText(inputValue, 1);
        }
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }
}
