package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for PhotoView (zoomable image view): a plain image view. */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
