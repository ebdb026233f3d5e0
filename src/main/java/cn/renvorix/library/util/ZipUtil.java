/*
 * Packs a file or a whole directory tree into a zip archive. zip splits the input into its parent
 * directory and its name, then addToZip walks the tree recursively, so entry names are relative to
 * that parent.
 */
package cn.renvorix.library.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip工具类
 */
public class ZipUtil {

    /**
     * 将指定的文件（夹）压缩成zip
     * @param input 需要压缩的文件（夹）路径
     * @param zipPathName zip路径、名称
     */
    public static void zip(String input, String zipPathName) throws IOException {
        ZipOutputStream target = new ZipOutputStream(new FileOutputStream(zipPathName));
        try {
            File file = new File(input).getAbsoluteFile();
            addToZip(file.getParent() + File.separator, file.getName(), target);
            target.finish();
        } finally {
            // Closing in finally releases the output file even when reading a source fails.
            target.close();
        }
    }

    private static void addToZip(String path, String srcFile, ZipOutputStream zipOutputStream) throws IOException {
        if (zipOutputStream == null) { return; }
        File file = new File(path + srcFile);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(srcFile);
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                zipOutputStream.putNextEntry(zipEntry);
                byte[] buffer = new byte[4096];
                int bytesReadNum;
                while ((bytesReadNum = fileInputStream.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, bytesReadNum);
                }
            } finally {
                fileInputStream.close();
            }
            zipOutputStream.closeEntry();
        } else {
            // list returns null for a path that is neither a file nor a readable directory,
            // including a path that does not exist.
            String[] dir = file.list();
            if (dir == null) {
                throw new IOException("Cannot list " + file);
            }
            if (dir.length <= 0) {
                // An empty directory gets its own entry ending in the separator, so it still
                // appears in the archive.
                zipOutputStream.putNextEntry(new ZipEntry(srcFile + File.separator));
                zipOutputStream.closeEntry();
            }
            for (int i = 0; i < dir.length; i++) {
                addToZip(path, srcFile + File.separator + dir[i], zipOutputStream);
            }
        }
    }
}
