/*
 * An EditText that keeps its cursor at the end of the text after construction and after each
 * setText. It also moves the cursor to the end whenever the selection changes while the field is
 * not both enabled and focused.
 */
package com.tornetra.bk.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tornetra.bk.R;

public class LastInputEditText extends AppCompatEditText {
    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelection(getText().length());

    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs,R.attr.editTextStyle);
    }

    public LastInputEditText(Context context) {
        this(context, null);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // While the field is enabled and focused, a range selection collapses to its end; e.g.
        // selecting 2..5 leaves the cursor at 5.
        if(this.isEnabled() && this.hasFocus() && this.hasFocusable()){
            setSelection(selEnd);
        }else {
            setSelection(getText().length());
        }

        //这里就不会出现进入输入框前输入框前光标不在最后一个字符处
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setSelection(getText().length());
    }
}
