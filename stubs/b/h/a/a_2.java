// Stand-in for LFilePicker (obfuscated b.h.a.a_2, no registry serves it): the builder that opens the file picker
// (FilePickerActivity) for a result; the picked files come back as "paths". a(Activity) = withActivity,
// b(int) = withRequestCode, a(String) = withStartPath, a(boolean) = withIsGreater, a(long) = withFileSize,
// a(int) = withMaxNum, a(String[]) = withFileFilter, a() = start.
package b.h.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    private Activity activity;
    private int requestCode;
    private String startPath;
    private boolean isGreater = true;
    private long fileSize;
    private int maxNum = Integer.MAX_VALUE;
    private String[] fileTypes;

    public a_2 a(Activity activity) {
        this.activity = activity;
        return this;
    }

    public a_2 b(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public a_2 a(String startPath) {
        this.startPath = startPath;
        return this;
    }

    public a_2 a(boolean isGreater) {
        this.isGreater = isGreater;
        return this;
    }

    public a_2 a(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public a_2 a(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public a_2 a(String[] fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    public void a() {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_START_PATH, startPath);
        intent.putExtra(FilePickerActivity.EXTRA_IS_GREATER, isGreater);
        intent.putExtra(FilePickerActivity.EXTRA_FILE_SIZE, fileSize);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_NUM, maxNum);
        intent.putExtra(FilePickerActivity.EXTRA_FILE_TYPES, fileTypes);
        activity.startActivityForResult(intent, requestCode);
    }
}
