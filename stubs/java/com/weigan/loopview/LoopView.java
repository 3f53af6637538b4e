package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LoopView (wheel picker view): a wheel of strings, five rows seen, the middle one selected.
 * Dragging turns it, letting go settles on the nearest row, a tap selects the row tapped; a new selection is
 * reported to the listener. The list starts at index 0 and does not wrap round.
 */
public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selected;
    private float scroll;
    private float downY;
    private float lastY;
    private float textSize;
    private int centerTextColor = 0xff313131;
    private int dividerColor = 0xffd5d5d5;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selected = 0;
        scroll = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Used by the PickerView stand-in: text size in sp, colour of the selected row, colour of its lines. */
    public void setStyle(float textSizeSp, int centerTextColor, int dividerColor) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());
        this.centerTextColor = centerTextColor;
        this.dividerColor = dividerColor;
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float itemHeight = itemHeight();
        paint.setTextSize(textSize);
        for (int i = 0; i < items.size(); i++) {
            float y = center + i * itemHeight - scroll;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == Math.round(scroll / itemHeight) ? centerTextColor : 0xffafafaf);
            canvas.drawText(items.get(i), getWidth() / 2f, y + textSize / 3, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scroll = clamp(scroll - (y - lastY));
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(y - downY) < touchSlop) {
                    scroll = clamp(scroll + y - getHeight() / 2f);
                }
                // Letting go snaps straight to the nearest row, with no animation and no fling;
                // the library's LoopView keeps turning after a fling and scrolls smoothly onto the
                // row.
                int index = Math.round(scroll / itemHeight());
                scroll = index * itemHeight();
                invalidate();
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Scrolling stops at the first and last row, as if the wheel never loops; the library's
     * LoopView wraps round by default unless setNotLoop is called.
     */
    private float clamp(float value) {
        return Math.max(0, Math.min(value, Math.max(0, items.size() - 1) * itemHeight()));
    }
}
