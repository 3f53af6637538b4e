package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for BadgeView (badge view): a small red round label with white text, put on the top right corner of
 * its target view (the target is wrapped in a FrameLayout when its parent is not one).
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padding * 3);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    /**
     * Any count is shown as its number here, 0 included; the library's BadgeView hides itself when
     * its text is "0" by default.
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout box = new FrameLayout(getContext());
        parent.addView(box, index, params);
        box.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        box.addView(this);
    }
}
