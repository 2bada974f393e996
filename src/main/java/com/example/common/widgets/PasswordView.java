/*
 * Acts as its own text editor. onCheckIsTextEditor and onCreateInputConnection let the soft
 * keyboard attach as a numeric password keyboard, a tap requests focus and the keyboard, and keys
 * arrive in onKeyDown. Digits fill a StringBuilder of at most six and delete removes the last one.
 * Each change redraws the boxes and reports the new text to the listener.
 */
package com.example.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/** Six boxes taking a numeric password from the keyboard; each typed digit shows as a dot. */
public class PasswordView extends View {
    public interface PasswordListener {
        void passwordChange(String password);

        void passwordComplete();

        void keyEnterPress(String password, boolean isComplete);
    }

    /**
     * Sets both the number of boxes drawn and the maximum password length.
     */
    private static final int LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener listener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2);
        line.setColor(0xFFCCCCCC);
        dot.setColor(0xFF333333);
    }

    public String getPassword() {
        return password.toString();
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    /** Clears what was typed. */
    public void clearPassword() {
        // Does not call the listener, so no passwordChange is sent for the cleared text.
        password.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The box size is the available width split six ways: 605 px gives 100 px boxes and a
        // measured width of 600. With no width given it falls back to 48 dp. The height asks for
        // one box, so the boxes are square where the parent allows.
        int box = width > 0 ? width / LENGTH : (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(box * LENGTH, resolveSize(box, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = getWidth() / (float) LENGTH;
        float h = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            // The 1 px inset keeps the 2 px stroke inside the view's bounds.
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, h - 1, line);
            if (i < password.length()) {
                // The dot radius is an eighth of the smaller box side, e.g. 12.5 px for 100 px
                // boxes.
                canvas.drawCircle(i * box + box / 2, h / 2, Math.min(box, h) / 8, dot);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what lets this view receive the
        // later ACTION_UP.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // This is a non-full-editor connection, so typed characters reach onKeyDown as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < LENGTH) {
                // Maps the key code to its digit, e.g. KEYCODE_7 gives '7'.
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                changed();
                // Fires when the sixth digit lands. Further digits are ignored until one is
                // deleted, so completion is reported again only after the text returns to six.
                if (password.length() == LENGTH && listener != null) {
                    listener.passwordComplete();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                changed();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (listener != null) {
                // Sent at any length; isComplete tells whether all six digits are there.
                listener.keyEnterPress(getPassword(), password.length() == LENGTH);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.passwordChange(getPassword());
        }
    }
}
