// Stand-in for PictureSelector 2.2.x com.luck.picture.lib.photoview.PhotoView (only AndroidX builds are served):
// a plain ImageView showing the picture fit-centred.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
