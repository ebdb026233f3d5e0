/*
 * Runnable run on the UI thread after edit-mode uploads. It lists the stored URLs first,
 * unchanged, then each new URL with its resize and watermark query, every entry ending in #, and
 * saves under the edited building's id.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor;

import android.text.TextUtils;

import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.DateUtils;

import java.util.List;

class PhotoSaveTask implements Runnable {
    final PhotoUploadCallback callback;
    final List uploadedUrls;

    PhotoSaveTask(PhotoUploadCallback callback, List uploadedUrls) {
        this.callback = callback;
        this.uploadedUrls = uploadedUrls;
    }

    @Override
    public void run() {
        // Nothing is submitted when the upload returned no URLs.
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            StringBuffer pathBuffer = new StringBuffer();
            for (int i = 0; i < callback.existingUrls.size(); i++) {
                pathBuffer.append((String) callback.existingUrls.get(i));
                pathBuffer.append("#");
            }
            // New URL i is matched to local path i for its pick time, falling back to now.
            // Example: stored e1 and new u1 give "e1#u1?x-oss-process=...#".
            for (int i = 0; i < uploadedUrls.size(); i++) {
                String timeStr = callback.activity.photoTimes.get(callback.localPaths.get(i));
                if (TextUtils.isEmpty(timeStr)) {
                    timeStr = DateUtils.formatDateTime(System.currentTimeMillis());
                }
                String codeTime = CommonUtils.base64Encode(timeStr);
                pathBuffer.append((String) uploadedUrls.get(i));
                pathBuffer.append("?x-oss-process=image/resize,w_300,h_300/watermark,type_d3F5LXplbmhlaQ,size_15,text_");
                pathBuffer.append(codeTime);
                pathBuffer.append(",color_FFFFFF,shadow_50,t_100,g_se,x_10,y_10");
                pathBuffer.append("#");
            }
            // The id comes from the activity's floorData, so the save edits the existing lead.
            callback.activity.submitBuildingClue(callback.address, callback.buildingName, pathBuffer.toString(), callback.companyCount, callback.floorNum, callback.personCount, callback.securityText, callback.securityTypeId, null, callback.activity.province, callback.activity.city, callback.activity.floorData.getId(), callback.buildingTypeId, callback.buildingTypeName, callback.buildingNo, callback.vacancyRate);
        }
    }
}
