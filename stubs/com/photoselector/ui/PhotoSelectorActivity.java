// Stand-in for the local PhotoSelector module's com.photoselector.ui.PhotoSelectorActivity (never published):
// stands in for the gallery by returning the newest pictures on the device's storage (DCIM, Pictures and the
// app's external Pictures dir), as many as are still free; with none there it returns RESULT_CANCELED.
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import media.photo.model.PhotoItem;

public class PhotoSelectorActivity extends Activity {
    private static final String KEY_MAX = "maxImage";
    private static final String KEY_FROM_FLAG = "fromFlag";
    private static final String KEY_SELECTED = "selectedCount";
    private static final String KEY_SHOW_CAMERA = "showCamera";

    /** Extras for a pick of up to maxImage pictures of which selectedCount are already chosen; fromFlag comes back. */
    public static Bundle createBundle(int maxImage, int fromFlag, int selectedCount, boolean showCamera) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MAX, maxImage);
        bundle.putInt(KEY_FROM_FLAG, fromFlag);
        bundle.putInt(KEY_SELECTED, selectedCount);
        bundle.putBoolean(KEY_SHOW_CAMERA, showCamera);
        return bundle;
    }

    /** The result holds "photos" (PhotoItem list), "photoPaths" (path list) and "fromFlag". */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int free = in.getIntExtra(KEY_MAX, 1) - in.getIntExtra(KEY_SELECTED, 0);
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        if (files.isEmpty() || free <= 0) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<PhotoItem> photos = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            for (File f : files.subList(0, Math.min(free, files.size()))) {
                photos.add(new PhotoItem(f.getAbsolutePath()));
                paths.add(f.getAbsolutePath());
            }
            setResult(RESULT_OK, new Intent().putExtra("photos", photos).putExtra("photoPaths", paths)
                    .putExtra("fromFlag", in.getIntExtra(KEY_FROM_FLAG, 0)));
        }
        finish();
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, found);
            else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) found.add(f);
        }
    }
}
