/*
 * Runnable run on the UI thread once the photos for a new building are uploaded; it builds the
 * photo string and submits the lead with a null id, which creates it.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor;

import android.text.TextUtils;

import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.DateUtils;

import java.util.List;

class NewPhotoSaveTask implements Runnable {
    final NewPhotoUploadCallback callback;
    final List uploadedUrls;

    NewPhotoSaveTask(NewPhotoUploadCallback callback, List uploadedUrls) {
        this.callback = callback;
        this.uploadedUrls = uploadedUrls;
    }

    @Override
    public void run() {
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            StringBuffer pathBuffer = new StringBuffer();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                // Pairs URL i with local path i, so it relies on the uploader returning URLs in
                // the order of localPaths; a missing pick time falls back to now.
                String timeStr = callback.activity.photoTimes.get(callback.localPaths.get(i));
                if (TextUtils.isEmpty(timeStr)) {
                    timeStr = DateUtils.formatDateTime(System.currentTimeMillis());
                }
                String codeTime = CommonUtils.base64Encode(timeStr);
                pathBuffer.append((String) uploadedUrls.get(i));
                // Each URL gets an image-processing query that resizes it to 300 by 300 and adds a
                // watermark of the Base64 pick time, followed by a # separator.
                pathBuffer.append("?x-oss-process=image/resize,w_300,h_300/watermark,type_d3F5LXplbmhlaQ,size_15,text_");
                pathBuffer.append(codeTime);
                pathBuffer.append(",color_FFFFFF,shadow_50,t_100,g_se,x_10,y_10");
                pathBuffer.append("#");
            }
            callback.activity.submitBuildingClue(callback.address, callback.buildingName, pathBuffer.toString(), callback.companyCount, callback.floorNum, callback.personCount, callback.securityText, callback.securityTypeId, null, callback.activity.province, callback.activity.city, null, callback.buildingTypeId, callback.buildingTypeName, callback.buildingNo, callback.vacancyRate);
        }
    }
}
