/*
 * Moves the result of a photo upload onto the activity's UI thread: failure closes the loading
 * dialog and shows a retry toast, success hands the photo list to UploadResultRunnable.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import cn.renvorix.crmbutler.entity.maintain.MaintainSubmitEnty;
import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.library.util.ToastUtil;

import java.util.List;

class PhotoUploadCallback implements ListCallback {

    final AddMaintainRecordActivity activity;
    final MaintainSubmitEnty submitEnty;

    PhotoUploadCallback( AddMaintainRecordActivity activity, MaintainSubmitEnty submitEnty ){
        this.activity = activity;
        this.submitEnty = submitEnty;
    }

    @Override
    public void onError(Exception exception)
    {
        // Posted with runOnUiThread so the dialog and toast run on the UI thread whichever thread
        // calls onError.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoadingDialog ( );
                ToastUtil.showToast ( "图片上传失败请重试" );
            }
        });
    }

    @Override
    public void onSuccess( List<String> photos )
    {
        // Passing this callback gives the runnable the activity and submitEnty fields.
        activity.runOnUiThread ( new UploadResultRunnable(this, photos ) );
    }
}
