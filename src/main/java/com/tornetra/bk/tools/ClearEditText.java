/*
 * The clear icon's visibility is worked out again on every focus change and every text change. It
 * is applied by swapping only the end compound drawable and keeping the other three. onTouchEvent
 * treats a finger lift inside the end drawable's horizontal band as a tap on the icon.
 */
package com.tornetra.bk.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field. The end drawable from the layout is used as the icon when there is one.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Held here so the icon can be put back after setClearIconVisible has removed it from the
     * compound drawables.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Slot 2 is the end (right) drawable; it must be read before setClearIconVisible(false)
        // clears that slot.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The bounds must be set because setCompoundDrawables uses the drawable's existing bounds;
        // at a 40 px text size the icon is 48 px square.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The band runs from where the end drawable area starts (width minus total right padding)
        // to the plain right padding. The null check means taps count only while the icon is
        // showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Emptying the text fires onTextChanged with length 0, which hides the icon; returning
            // true consumes the tap.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
