/*
 * Returns a paged list of customer sales follow-up records: data holds totalCount and profileList.
 * Each SaleRecordProfile carries its author, the customer and contact, content and reply count,
 * and communication and effect codes with their display strings. It also holds GPS data, image,
 * file and audio attachments, rival details and a present list. toString prints a fixed subset of
 * these fields.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FileRecord;

import java.io.Serializable;
import java.util.List;

//客户 销售记录跟进
public class QuerySaleRecordProfile extends CommonResponse {
    public SaleRecordProfilePage data;

    public class SaleRecordProfilePage {
        public Integer totalCount;
        public List<SaleRecordProfile> profileList;
    }

    public class SaleRecordProfile implements Serializable {
        public Long id;
        public Long userId;
        public String userName = "";
        public Long departmentId;
        public String departmentName = "";
        public Long customerId;
        public String customerName = "";
        public Long contactsId;
        public String contactsName = "";
        public String contactsPhone = "";
        public String content = "";
        /**
         * repliedCount starts at 0 and the display strings start empty, so a new record reads 0
         * and "" for them rather than null.
         */
        public Integer repliedCount = 0;
        public Short communicationType;
        public String communicationTypeStr = "";
        public Short effectStatus;
        public String effectStatusStr = "";
        public String createdTime = "";
        public String address = "";
        /**
         * The coordinates are boxed Floats and start as null, so unboxing them without a check
         * throws NullPointerException.
         */
        public Float latitude;
        public Float longitude;
        public Short gpsType;
        public String doorPersons;
        public List<FileRecord> saleRecordImagesAttachmentList;
        public List<FileRecord> saleRecordAttachmentList;
        public List<FileRecord> saleAudioAttachmentList;
        public Integer roleType;
        public String audioContent;
        public Long signId; //下线订单id
        public String rivalNumDesc; //填写选项描述
        /**
         * rivalNum and the two flags below store codes, not the values themselves. Per their
         * notes, 1 and 2 map to a count of 2 and 3, or to true and false.
         */
        public Integer rivalNum; //1 -> 2,  2 -> 3
        public Integer hasRival; //1 -> true,   2 -> false
        public Integer rivalHasOrder; //1 -> true,   2 -> false
        public String rivalOtherInfo;
        public List<PresentInfo> presentList;

        @Override
        public String toString() {
            // The output stops after saleRecordAttachmentList, so the audio list, roleType,
            // audioContent, signId, the rival fields and presentList do not appear in it.
            return "SaleRecordProfile{" +
                    "id=" + id +
                    ", userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", departmentId=" + departmentId +
                    ", departmentName='" + departmentName + '\'' +
                    ", customerId=" + customerId +
                    ", customerName='" + customerName + '\'' +
                    ", contactsId=" + contactsId +
                    ", contactsName='" + contactsName + '\'' +
                    ", contactsPhone='" + contactsPhone + '\'' +
                    ", content='" + content + '\'' +
                    ", repliedCount=" + repliedCount +
                    ", communicationType=" + communicationType +
                    ", communicationTypeStr='" + communicationTypeStr + '\'' +
                    ", effectStatus=" + effectStatus +
                    ", effectStatusStr='" + effectStatusStr + '\'' +
                    ", createdTime='" + createdTime + '\'' +
                    ", address='" + address + '\'' +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", gpsType=" + gpsType +
                    ", doorPersons='" + doorPersons + '\'' +
                    ", saleRecordImagesAttachmentList=" + saleRecordImagesAttachmentList +
                    ", saleRecordAttachmentList=" + saleRecordAttachmentList +
                    '}';
        }
    }
}
