/*
 * Receives the OssUploader result for MaintainCostomerGiftActivity and runs the handling on the UI
 * thread. Success goes to UploadSuccessTask with the returned URLs, and failure hides the loading
 * dialog and shows a retry toast.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.library.util.ToastUtil;

import java.util.List;

class UploadCallback implements ListCallback{
    final MaintainCostomerGiftActivity activity;
    final List pendingPaths;
    UploadCallback(MaintainCostomerGiftActivity activity, List list) {
        this.activity = activity;
        this.pendingPaths=list;
    }
    @Override
    public void onSuccess(List<String> urls) {
        activity.runOnUiThread(new UploadSuccessTask(this,urls));
    }

    @Override
    public void onError(Exception e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoadingDialog();
                ToastUtil.showToast("图片上传失败请重试");
            }
        });
    }
}
