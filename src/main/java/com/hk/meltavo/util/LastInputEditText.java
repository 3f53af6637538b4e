/*
 * An EditText that moves a plain cursor back to the end of the text, while range selections stay
 * as made.
 */
package com.hk.meltavo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 光标始终停在文字末尾的输入框
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart == selEnd && getText() != null && selStart != getText().length()) {
            // This re-enters onSelectionChanged, but then selStart equals the length and the check
            // stops further calls.
            setSelection(getText().length());
        }
    }
}
