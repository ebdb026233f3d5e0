/*
 * Upload callback for editing a building that has new photos: it keeps the already uploaded URLs,
 * the local paths being uploaded and the form values from submitFloor(). Failure closes the
 * loading dialog and shows a retry toast; success passes itself and the returned list to
 * PhotoSaveTask, both on the activity's UI thread.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor;

import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.library.util.ToastUtil;

import java.util.List;

class PhotoUploadCallback implements ListCallback {
    final CollectionFloorAmapActivity activity;
    /**
     * Photos containing "http" that need no upload, kept apart from the new local paths.
     */
    final List existingUrls;
    final List localPaths;
    final String address;
    final String buildingName;
    final String companyCount;
    final String floorNum;
    final String personCount;
    final String securityText;
    final Long securityTypeId;
    final Long buildingTypeId;
    final String buildingTypeName;
    final String buildingNo;
    final String vacancyRate;

    PhotoUploadCallback(CollectionFloorAmapActivity activity, List existingUrls, List localPaths, String address, String buildingName, String companyCount, String floorNum, String personCount, String securityText, Long securityTypeId, Long buildingTypeId, String buildingTypeName, String buildingNo, String vacancyRate) {
        this.activity = activity;
        this.existingUrls = existingUrls;
        this.localPaths = localPaths;
        this.address = address;
        this.buildingName = buildingName;
        this.companyCount = companyCount;
        this.floorNum = floorNum;
        this.personCount = personCount;
        this.securityText = securityText;
        this.securityTypeId = securityTypeId;
        this.buildingTypeId = buildingTypeId;
        this.buildingTypeName = buildingTypeName;
        this.buildingNo = buildingNo;
        this.vacancyRate = vacancyRate;
    }

    @Override
    public void onError(Exception e) {
        // runOnUiThread keeps the dialog and toast calls on the main thread whatever thread the
        // uploader calls back on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoadingDialog();
                ToastUtil.showToast("图片上传失败请重试");
            }
        });
    }

    @Override
    public void onSuccess(List<String> list) {
        // The task reaches both photo lists and the form values through this callback, along with
        // the returned list.
        activity.runOnUiThread(new PhotoSaveTask(this, list));
    }
}
