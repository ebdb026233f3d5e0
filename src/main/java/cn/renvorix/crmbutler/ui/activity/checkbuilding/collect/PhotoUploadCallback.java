/*
 * Keeps the edit-mode form values from submitBuilding alive while local photos upload. On success
 * the uploaded URLs go to a PhotoUrlsRunnable run on the UI thread, which builds the photo field
 * and saves; on error the loading dialog closes and a retry toast shows.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.collect;

import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.library.util.ToastUtil;

import java.util.List;

class PhotoUploadCallback implements ListCallback {
    final CollectBuildingActivity activity;
    /**
     * Remote URLs that are kept; PhotoUrlsRunnable writes them before the new uploads.
     */
    final List httpPaths;
    /**
     * The local paths in upload order, used to look up each photo's saved time by index.
     */
    final List localPaths;
    final String address;
    final String name;
    final String companyNum;
    final String floorNum;
    final String personNum;
    final String security;
    final Long securityId;
    final Long typeId;
    final String typeName;
    final String buildingNum;
    final String emptyRate;
    final String location;

    PhotoUploadCallback(CollectBuildingActivity activity, List httpPaths, List localPaths, String address, String name, String companyNum, String floorNum, String personNum, String security, Long securityId, Long typeId, String typeName, String buildingNum, String emptyRate, String location) {
        this.activity = activity;
        this.httpPaths = httpPaths;
        this.localPaths = localPaths;
        this.address = address;
        this.name = name;
        this.companyNum = companyNum;
        this.floorNum = floorNum;
        this.personNum = personNum;
        this.security = security;
        this.securityId = securityId;
        this.typeId = typeId;
        this.typeName = typeName;
        this.buildingNum = buildingNum;
        this.emptyRate = emptyRate;
        this.location = location;
    }

    @Override
    public void onSuccess(final List<String> uploadedUrls) {
        // The save has to run on the UI thread because it touches the activity's views and dialog.
        activity.runOnUiThread(new PhotoUrlsRunnable(this, uploadedUrls));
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
