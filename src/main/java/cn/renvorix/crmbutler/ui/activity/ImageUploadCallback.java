/*
 * Carries the sign-in form values captured at submit time across an asynchronous image upload, and
 * moves back to the activity's UI thread with the result. On failure it shows a retry toast and
 * closes the loading dialog. On success it passes the returned URL list to UploadCompleteRunnable,
 * which either submits the record or falls back to onError.
 */
package cn.renvorix.crmbutler.ui.activity;

import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.library.util.ToastUtil;

import java.util.List;

class ImageUploadCallback implements ListCallback {
    final SignActivity activity;

    final Long customerId;
    final String content;
    final String address;
    final Short coordinateType;
    final Short dutyType;

    ImageUploadCallback(SignActivity activity, Long customerId, String content, String address, Short coordinateType, Short dutyType) {
        this.activity = activity;
        this.customerId = customerId;
        this.content = content;
        this.address = address;
        this.coordinateType = coordinateType;
        this.dutyType = dutyType;
    }

    @Override
    public void onError(Exception e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("图片上传失败请重试");
                activity.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onSuccess(List<String> success) {
        activity.runOnUiThread(new UploadCompleteRunnable(this, success));
    }
}
