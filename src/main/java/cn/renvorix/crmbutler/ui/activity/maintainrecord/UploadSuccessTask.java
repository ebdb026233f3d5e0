/*
 * Finishes a successful photo upload on the UI thread by merging the new URLs with the record's
 * existing image URLs, posting the record on EventBus and closing the gift screen.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import cn.renvorix.library.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class UploadSuccessTask implements Runnable{
    final UploadCallback callback;
    final List uploadedUrls;
    UploadSuccessTask(UploadCallback callback, List list) {
        this.callback = callback;
        this.uploadedUrls=list;
    }
    @Override
    public void run() {
        // The pending local-path list is cleared and reused for the merged list, new URLs first;
        // an empty result shows a retry toast instead.
        callback.pendingPaths.clear();
        if(uploadedUrls!=null&&uploadedUrls.size()>0){
            callback.pendingPaths.addAll(uploadedUrls);
            if(callback.activity.maintainRecord.getImageList()!=null){
                callback.pendingPaths.addAll(callback.activity.maintainRecord.getImageList());
            }
            //合并新上传的和已有的图片地址
            callback.activity.maintainRecord.setImageList(callback.pendingPaths);
            //修改列表数据
            EventBus.getDefault().post(callback.activity.maintainRecord);
            //关闭界面
            callback.activity.finish();
        }else {
            ToastUtil.showToast("图片上传失败请重试");
        }
        callback.activity.dismissLoadingDialog();
    }
}
