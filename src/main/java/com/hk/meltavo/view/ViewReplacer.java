package com.hk.meltavo.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a loading / error / empty layout in the place of a view, and puts the view back.
 */
public class ViewReplacer {
    private final View mTargetView;
    private View mCurrentView;

    public ViewReplacer(View targetView) {
        mTargetView = targetView;
        mCurrentView = targetView;
    }

    /**
     * Inflates the layout and shows it where the view now shown sits, with the same layout params.
     */
    public void replace(int layoutRes) {
        View view = LayoutInflater.from(mTargetView.getContext()).inflate(layoutRes, null);
        show(view);
    }

    public void restore() {
        show(mTargetView);
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    private void show(View view) {
        if (view == mCurrentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        int index = parent.indexOfChild(mCurrentView);
        parent.removeViewAt(index);
        parent.addView(view, index, mTargetView.getLayoutParams());
        mCurrentView = view;
    }
}
