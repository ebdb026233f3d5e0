/*
 * Builds the edit-mode photo field after an upload and saves the building on the UI thread. Kept
 * remote URLs come first, each followed by "#", then each uploaded URL gets a resize and a
 * watermark query with the photo's Base64-encoded time. saveBuilding receives the building's id,
 * so the existing record is updated.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.collect;

import android.text.TextUtils;

import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.DateUtils;

import java.util.List;

class PhotoUrlsRunnable implements Runnable {
    final PhotoUploadCallback owner;
    final List uploadedUrls;

    PhotoUrlsRunnable(PhotoUploadCallback callback, List uploadedUrls) {
        this.owner = callback;
        this.uploadedUrls = uploadedUrls;
    }

    @Override
    public void run() {
        // Only a non-empty upload result leads to a save.
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            StringBuffer urls = new StringBuffer();
            for (int i = 0; i < owner.httpPaths.size(); i++) {
                urls.append(owner.httpPaths.get(i));
                urls.append("#");
            }
            for (int i = 0; i < uploadedUrls.size(); i++) {
                // The time is found by index in localPaths, so upload result i must match local
                // path i; missing times become the current time.
                String time = owner.activity.photoTimes.get(owner.localPaths.get(i));
                if (TextUtils.isEmpty(time)) {
                    time = DateUtils.formatDateTime(System.currentTimeMillis());
                }
                String base64Time = CommonUtils.base64Encode(time);
                urls.append(uploadedUrls.get(i));
                urls.append("?x-oss-process=image/resize,w_300,h_300/watermark,type_d3F5LXplbmhlaQ,size_15,text_");
                urls.append(base64Time);
                urls.append(",color_FFFFFF,shadow_50,t_100,g_se,x_10,y_10");
                urls.append("#");
            }
            // Province, city and the building id are read from the activity at run time, not when
            // the submit began.
            owner.activity.saveBuilding(owner.address, owner.name, urls.toString(), owner.companyNum, owner.floorNum,
                    owner.personNum, owner.security, owner.securityId, null, owner.activity.province,
                    owner.activity.city, owner.activity.building.getId(), owner.typeId, owner.typeName,
                    owner.buildingNum, owner.emptyRate, owner.location);
        }
    }
}
