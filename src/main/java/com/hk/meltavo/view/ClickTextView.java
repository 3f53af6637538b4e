/*
 * A TextView that forwards its clicks to a ClickListener: setOnComingListener wraps it in an
 * ordinary OnClickListener, so OnComing receives the tapped view on each click.
 */
package com.hk.meltavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Home tile: a TextView whose click is handed to a ClickListener.
 */
public class ClickTextView extends TextView {

    public ClickTextView(Context context) {
        super(context);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any OnClickListener set earlier, since a view holds only one.
     */
    public void setOnComingListener(final ClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnComing(v);
            }
        });
    }

    public interface ClickListener {
        void OnComing(View v);
    }
}
