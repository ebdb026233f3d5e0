// Stand-in for PictureSelector 2.2.x com.luck.picture.lib.photoview.PhotoViewAttacher (only AndroidX builds are
// served): pinch zoom is not handled, the picture stays fit-centred.
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Zoom is off in this stand-in whatever is set. */
    public void setZoomable(boolean zoomable) {
    }

    /** Lays the picture out again after its drawable changed. */
    public void update() {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.requestLayout();
    }
}
