// Stand-in for PictureSelector 2.2.x com.luck.picture.lib.tools.PictureFileUtils (only AndroidX builds are served):
// the picker's compressed copies live in a "picture_compress" folder of the app's cache dirs.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private static final String DIR = "picture_compress";

    private PictureFileUtils() {
    }

    /** Where compressed copies go: the external cache dir when there is one, else the internal one. */
    public static File compressDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, DIR);
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        deleteFiles(new File(context.getCacheDir(), DIR));
    }

    public static void deleteExternalCacheDirFile(Context context) {
        if (context.getExternalCacheDir() != null) deleteFiles(new File(context.getExternalCacheDir(), DIR));
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) f.delete();
    }
}
