package app.update.download.listener;

import java.io.File;

/**
 * Progress of the new version's download.
 */
public interface DownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
