// Stand-in for PictureSelector 2.2.x com.luck.picture.lib.PictureSelectionModel (only AndroidX builds are served):
// the number to pick and the compression settings reach the picker; the grid, preview and crop options have no
// screen to act on, since the stand-in picker has none.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private int minimumCompressSize = 100;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /**
     * The minimum is ignored here, unlike PictureSelector, which does not let its picker finish
     * with fewer pictures than this.
     */
    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    /** Pictures smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    /** Starts the picker; its result comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, camera || selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, minimumCompressSize);
        if (selector.fragment != null) selector.fragment.startActivityForResult(intent, requestCode);
        else selector.activity.startActivityForResult(intent, requestCode);
    }
}
