// Stand-in for LFilePicker (no registry serves it): the builder that opens the file picker (LFilePickerActivity)
// for a result; the picked files come back as "paths".
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {

    private Activity activity;
    private int requestCode;
    private String startPath;
    private boolean isGreater = true;
    private long fileSize;
    private int maxNum = Integer.MAX_VALUE;
    private String[] fileTypes;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    public LFilePicker withIsGreater(boolean isGreater) {
        this.isGreater = isGreater;
        return this;
    }

    public LFilePicker withFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public LFilePicker withFileFilter(String[] fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_START_PATH, startPath);
        intent.putExtra(LFilePickerActivity.EXTRA_IS_GREATER, isGreater);
        intent.putExtra(LFilePickerActivity.EXTRA_FILE_SIZE, fileSize);
        intent.putExtra(LFilePickerActivity.EXTRA_MAX_NUM, maxNum);
        intent.putExtra(LFilePickerActivity.EXTRA_FILE_TYPES, fileTypes);
        activity.startActivityForResult(intent, requestCode);
    }
}
