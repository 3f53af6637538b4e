/*
 * Places its children on a circle and turns them with a drag. onMeasure takes the full offered
 * width, asks for a height equal to the smaller side, and caps each child at a quarter of that
 * size. onLayout places child i at mAngle plus i times 360/count degrees, clockwise from the top.
 * onInterceptTouchEvent takes over a gesture only after the finger moves beyond the touch slop, so
 * short taps still reach the children. onTouchEvent then adds each change in finger angle to
 * mAngle and lays out again; on release it turns mAngle into the index of the item nearest the
 * top.
 */
package com.hk.meltavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A menu of items placed evenly on a circle, which the finger turns. An item's name is its
 * content description. A tap on an item reports it to the OnItemClickListener; when the circle
 * comes to rest, the item nearest the top is reported to the OnItemSelectedListener.
 */
public class CircleLayout extends ViewGroup {
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnItemClickListener mOnItemClickListener;
    /** The turn of the circle in degrees: the first item stands at the top when it is 0. */
    private float mAngle;
    /**
     * Finger angle at the previous event, so each move adds only the change since then.
     */
    private float mLastAngle;
    private float mDownX;
    private float mDownY;
    /**
     * Becomes true once the current gesture moves beyond mTouchSlop; from then on this view, not a
     * child, gets the touch events.
     */
    private boolean mIsRotating;
    /**
     * Distance in pixels a finger may move before a touch counts as a drag, taken from the
     * system's scaled value.
     */
    private final int mTouchSlop;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        // Replaces any click listener the child already had. The position is looked up at click
        // time, so it stays right after other children are added or removed.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, indexOfChild(v), v.getId(), getName(v));
                }
            }
        });
    }

    private String getName(View child) {
        CharSequence name = child.getContentDescription();
        // A child without a content description reports an empty name rather than null.
        return name == null ? "" : name.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // An unspecified height, as inside a scroll view, does not limit the size; otherwise
            // the smaller side wins. For example, 1080 wide and 900 high gives a size of 900.
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        // each item gets at most a quarter of the circle's width
        measureChildren(MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST));
        // Width is taken as offered, while height asks for size within the limits of the height
        // spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        // Items sit three quarters of the way from the centre to the nearest edge. For example, a
        // 1080x900 view gives a centre of (540, 450) and a radius of 337.5.
        float radius = Math.min(centerX, centerY) * 3 / 4;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Subtracting 90 puts angle 0 at the top, because screen y points down. With 4 items
            // and mAngle 0, item 1 is at 0 degrees (the right) and item 2 at 90 (the bottom).
            double angle = Math.toRadians(mAngle + 360f * i / count - 90);
            // Subtracting half the child's size centres the child on its point of the circle, in
            // this view's own coordinates.
            int x = (int) (centerX + radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = (int) (centerY + radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    private float touchAngle(float x, float y) {
        // Degrees from the view centre in the range -180 to 180, with 0 pointing right and growing
        // clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A down is recorded but never intercepted, so the children still receive it and a tap
            // can click them.
            mDownX = ev.getX();
            mDownY = ev.getY();
            mLastAngle = touchAngle(ev.getX(), ev.getY());
            mIsRotating = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
            // Returning true from here on takes the rest of the gesture away from the child, which
            // receives a cancel.
            mIsRotating = true;
        }
        return mIsRotating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the down lands where no child takes it, so the start angle is
                // recorded here as well.
                mLastAngle = touchAngle(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float angle = touchAngle(ev.getX(), ev.getY());
                // The change is not wrapped, so crossing the left side, where atan2 jumps between
                // 180 and -180, adds about 360 degrees too much or too little. Positions and the
                // chosen item repeat every 360 degrees, so the items end up where a small step
                // would have put them.
                mAngle += angle - mLastAngle;
                mLastAngle = angle;
                // Runs onLayout again with the new mAngle. There is no fling or animation, so the
                // circle stops when the finger lifts.
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                if (getChildCount() > 0 && mOnItemSelectedListener != null) {
                    float step = 360f / getChildCount();
                    // Item i is at the top when mAngle is -i times step (mod 360), so rounding
                    // -mAngle/step finds the nearest item, and the double modulo keeps negative
                    // results in 0..count-1. For 6 items (step 60) and mAngle 100: round(-1.67) is
                    // -2, -2 % 6 is -2, plus 6 is 4, so item 4 is chosen. mAngle is left
                    // unchanged, so the circle does not snap.
                    int position = ((Math.round(-mAngle / step) % getChildCount()) + getChildCount()) % getChildCount();
                    View child = getChildAt(position);
                    mOnItemSelectedListener.onItemSelected(child, position, child.getId(), getName(child));
                }
                break;
        }
        // Always consumes, so this view keeps receiving the gesture after a down it handled.
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, long id, String name);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id, String name);
    }
}
