/*
 * Models a paged reply of sign-in records: data holds one page with its record list and the total
 * count. Each SignRecordProfile describes one sign-in with who signed, the coordinates and point
 * name, the visited customer and contact, the content, and a list of AttachmentsInfo. Records and
 * attachments are Serializable so a record can be passed as a whole.
 */
package cn.renvorix.crmbutler.entity.sign;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class QuerySignRecordProfile extends CommonResponse {
    public SignRecordProfilePage data;

    public static class SignRecordProfilePage {
        public List<SignRecordProfile> profileList;
        /**
         * Starts at 0, so a page whose count is never filled reads as zero rather than null.
         */
        public Integer totalCount = 0;
    }

    /**
     * Text fields default to "" so display code can use them without null checks; ids, coordinates
     * and type codes are boxed and stay null when absent.
     */
    public static class SignRecordProfile implements Serializable {

        /**
         * 附件列表
         */
        public List<AttachmentsInfo> attachments;
        /**
         * 拜访联系人名称
         */
        public String contactsName;
        /**
         * 签到时间
         */
        public String createTime = "";
        /**
         * 部门id
         */
        public Long departmentId;
        /**
         * 部门名称
         */
        public String departmentName = "";
        /**
         * gps类型
         */
        public Short gpsType;
        /**
         * 主键id
         */
        public Long id;
        /**
         * 纬度
         */
        public Float latitude;
        /**
         * 经度
         */
        public Float longitude;
        /**
         * 签到点坐标名称
         */
        public String poiName = "";

        /**
         * 拜访客户id
         */
        public Long customerId;
        /**
         * 拜访客户名称
         */
        public String customerName = "";
        /**
         * 拜访内容
         */
        public String content = "";

        /**
         * 关键人
         */
        public String kp = "";

        /**
         * 拜访地址
         */
        public String address = "";

        /**
         * 类型ID
         */
        public Short signTypeId;

        /**
         * 类型名称
         */
        public String signTypeName = "";

        /**
         * 拜访联系人id
         */
        public Long contactsId;
        /**
         * 签到用户id
         */
        public Long userId;
        /**
         * 签到人
         */
        public String userName = "";
        /**
         * 附件图片绝对路径
         */
        private List<String> smallImgUrlList;

    }

    /**
     * Must stay Serializable: SignRecordProfile holds a list of these, and serializing a record
     * serializes each attachment as well.
     */
    public static class AttachmentsInfo implements Serializable {

        /**
         * 附件类型
         */
        public Short attachmentMold;
        /**
         * 附件路径
         */
        public String attachmentPath;

    }
}
