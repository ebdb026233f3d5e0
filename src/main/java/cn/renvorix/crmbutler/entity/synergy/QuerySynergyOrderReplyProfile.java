/*
 * Models a paged list of replies on a synergy order. Each reply keeps its author, text, the people
 * it notifies and its attached files. getImagePaths picks out image attachments, and
 * getFormatAtNames renders the notified people as an @-mention prefix. The lists start as empty
 * ArrayLists, so they are non-null unless overwritten.
 */
package cn.renvorix.crmbutler.entity.synergy;

import android.text.TextUtils;

import cn.renvorix.crmbutler.entity.AttachmentFile;
import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.ArrayList;
import java.util.List;

public class QuerySynergyOrderReplyProfile extends CommonResponse {
    public SynergyOrderProfileReplyPage data;

    public class SynergyOrderProfileReplyPage {
        public Integer totalCount;
        public List<SynergyOrderReplyProfile> synergyHandleList = new ArrayList<>();

    }

    public class SynergyOrderReplyProfile {
        public Long id;

        //回复人的id
        public Long createUserId;

        //回复人的名字
        public String createUserName = "";
        //回复的内容
        public String content = "";

        public List<NotifyPerson> synergyNoticeList = new ArrayList<>();

        public List<AttachmentFile> filesList = new ArrayList<>();

        public String time = "";

        /**
         * Keeps a file only when its lower-case type is non-empty and occurs in the text
         * "{jpg,jpeg,png,gif,bmp}". When isBig is false, "file/big" in each path becomes
         * "image/small". Returns null, not an empty list, when there are no files.
         */
        public List<String> getImagePaths(boolean isBig) {
            if (filesList == null || filesList.isEmpty()) {
                return null;
            }
            List<String> images = new ArrayList<>();
            String type;
            for (AttachmentFile file : filesList) {
                type = file.getLowerType();
                if (!TextUtils.isEmpty(type) && "{jpg,jpeg,png,gif,bmp}".contains(type)) {
                    String path = file.getAvailablePath();
                    if (!isBig) {
                        path = path.replace("file/big", "image/small");
                    }
                    images.add(path);
                }
            }
            return images;
        }

        public String getFormatAtNames() {
            if (synergyNoticeList == null || synergyNoticeList.size() == 0) return "";
            StringBuffer buffer = new StringBuffer();
            for (NotifyPerson p : synergyNoticeList) {
                buffer.append("@");
                buffer.append(p.notifyPersonName);
                buffer.append(" ");
            }
            return buffer.toString();
        }
    }

    public class NotifyPerson {
        public Long notifyPersonId;
        public String notifyPersonName = "";

    }
}
