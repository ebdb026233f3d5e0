package cn.renvorix.library.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * MD5 of the file's content as 32 hex digits, or null when the file cannot be read. Upload
     * keys are built from it, so the same content always gets the same key.
     */
    public static String getFileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public static String getFileDigest(File file) {
        return getFileMd5(file);
    }

    public static String getFileHash(File file) {
        return getFileMd5(file);
    }

    public static String computeHash(File file) {
        return getFileMd5(file);
    }

    /**
     * The last path segment, a URL's query left out: "a/b/c.jpg?bucket=x" gives "c.jpg".
     */
    public static String getFileName(String path) {
        path = path.split("\\?", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension without the dot ("jpg"), or null when the name has none.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    public static String getFileType(String path) {
        return getFileExtension(path);
    }

    /**
     * The extension with its dot (".jpg"), or "" when the name has none, ready to append to a key.
     */
    public static String getExtension(String path) {
        String ext = getFileExtension(path);
        return ext == null ? "" : "." + ext;
    }

    public static String getFileSuffix(String path) {
        return getExtension(path);
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    public static long getDirSize(File dir) {
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getDirSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * The MIME type known for the file's extension, or the any-type wildcard when there is none.
     */
    public static String getMimeType(File file) {
        String ext = getFileExtension(file.getName());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "*/*" : type;
    }

    public static boolean copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    public static void writeString(String content, String path, boolean append) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(path, append);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * The file path behind a picker's uri: the path of a file uri, the media DATA column of a
     * content uri, null when there is none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getRealFilePath(context, uri);
    }
}
