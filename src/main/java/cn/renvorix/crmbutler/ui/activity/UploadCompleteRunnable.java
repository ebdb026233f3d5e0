package cn.renvorix.crmbutler.ui.activity;

import java.util.List;

/**
 * Runs on the UI thread after upload. It submits only when at least one URL came back; otherwise
 * it reports the failure through the callback's onError, which also closes the loading dialog.
 */
class UploadCompleteRunnable implements Runnable {
    final ImageUploadCallback callback;
    final List urls;

    UploadCompleteRunnable(ImageUploadCallback imageUploadCallback, List success) {
        this.callback = imageUploadCallback;
        this.urls = success;
    }

    @Override
    public void run() {
        if (urls != null && urls.size() > 0) {
            callback.activity.submitSignRecord(callback.customerId,
                    callback.content,
                    callback.address,
                    callback.coordinateType,
                    callback.dutyType,
                    callback.activity.toAttachments(urls));
        } else {
            callback.onError(null);
        }
    }
}
