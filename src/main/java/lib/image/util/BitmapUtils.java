package lib.image.util;

import android.graphics.Bitmap;

import cn.renvorix.library.util.IOUtils;
import cn.renvorix.library.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * A file name for a cached image: the MD5 hex of the text that identifies it.
     */
    public static String toCacheKey(String text) {
        return StringUtils.md5Hex(text);
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100).
     */
    public static void saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
