/*
 * Runs on the UI thread after a successful upload callback. A non-empty photo list is stored on
 * the submit entity before buildAndSubmit is called, while an empty list takes the error path.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import cn.renvorix.library.util.ToastUtil;

import java.util.List;

class UploadResultRunnable implements Runnable {

    final PhotoUploadCallback callback;
    final List photos;

    UploadResultRunnable( PhotoUploadCallback callback, List photos )
    {
        this.callback = callback;
        this.photos = photos;
    }

    @Override
    public void run()
    {
        // Null and empty are both treated as failure, so this path never calls buildAndSubmit
        // without photos.
        if ( photos != null && photos.size() > 0 )
        {
            callback.submitEnty.setRecordFiles ( photos );
            callback.activity.buildAndSubmit ( callback.submitEnty );
        }
        else
        {
            callback.activity.dismissLoadingDialog ( );
            ToastUtil.showToast ( "图片上传失败请重试" );
        }
    }
}
