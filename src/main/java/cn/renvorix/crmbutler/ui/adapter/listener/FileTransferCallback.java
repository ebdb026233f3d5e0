/*
 * Reports an UploadTask's progress as current and total counts, then either its failure exception
 * or its string result.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import cn.renvorix.crmbutler.entity.UploadTask;

public interface FileTransferCallback {
    void onProgress(long current, long total, UploadTask task);

    void onError(Exception e, UploadTask task);

    void onSuccess(String result, UploadTask task);

}
