/*
 * Reports progress as current and total, then an exception or string result.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

public interface ProgressStringCallback {
    void onProgress(long current, long total);

    void onError(Exception e);

    void onSuccess(String result);

}
