/*
 * Tracks one file's upload: its local and remote locations, name, size, progress and loading flag.
 */
package cn.renvorix.crmbutler.entity.visit;

public class UploadFile {
    public String netPath;
    public String localPath;
    public String fileName;
    public int progress;
    public int fileLength;
    public boolean isLoading;
    public String remotePath;
}
