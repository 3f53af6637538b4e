/*
 * Builds a waiting dialog in code with the myDialog style: a centered vertical layout with a
 * spinner above a line of text, which setContent can change at any time.
 */
package com.hk.meltavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hk.meltavo.R;

/**
 * Waiting dialog: a spinner with a line of text under it, shown while a request is out.
 */
public class CustomProgressDialog extends Dialog {
    private TextView tvContent;

    public CustomProgressDialog(Context context) {
        super(context, R.style.myDialog);
        // 16 dp in pixels; for example a density of 2 gives 32 pixels of padding on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tvContent = new TextView(context);
        tvContent.setGravity(Gravity.CENTER);
        layout.addView(tvContent);
        setContentView(layout);
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
