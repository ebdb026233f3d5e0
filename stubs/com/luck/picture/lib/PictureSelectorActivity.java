// Stand-in for PictureSelector 2.2.x com.luck.picture.lib.PictureSelectorActivity (only AndroidX builds are
// served): stands in for the gallery and the camera by picking the newest pictures on the device's storage
// (DCIM, Pictures and the app's external Pictures dir), up to the number asked for, compressing them as asked.
// With none there it returns RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_RESULT = "extra_result_media";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_COMPRESS = "isCompress";
    static final String EXTRA_MIN_COMPRESS_KB = "minimumCompressSize";
    /** Compressed copies are at most this many pixels on their longer side. */
    private static final int COMPRESS_MAX_SIDE = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        List<File> files = newestPictures(in.getIntExtra(EXTRA_MAX, 1));
        if (files.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<LocalMedia> result = new ArrayList<>();
            for (File f : files) {
                LocalMedia media = new LocalMedia(f.getAbsolutePath());
                if (in.getBooleanExtra(EXTRA_COMPRESS, false)) {
                    media.setCompressed(true);
                    media.setCompressPath(f.length() > in.getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L
                            ? compress(f) : f.getAbsolutePath());
                }
                result.add(media);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        }
        finish();
    }

    private List<File> newestPictures(int max) {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), found);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return found.subList(0, Math.min(max, found.size()));
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, found);
            else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) found.add(f);
        }
    }

    /** A JPEG copy scaled down to COMPRESS_MAX_SIDE; the original path when the file cannot be decoded or written. */
    private String compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) return file.getAbsolutePath();
        File out = new File(PictureFileUtils.compressDir(this), System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        } finally {
            bitmap.recycle();
        }
    }
}
