package cn.renvorix.crmbutler.entity.message;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 某一类型的消息列表
 */
public class QueryMessageProfile extends CommonResponse {
    public MessageProfilePage data;

    public static class MessageProfilePage {
        public Integer totalCount;
        public List<MessageProfile> abstractList;
    }

    /**
     * 一条消息。授信延期消息整条传给详情页，所以可序列化。
     */
    public static class MessageProfile implements Serializable {
        public Long id;
        public Short typeId;//消息类型，见 MessageType
        public Short statusId;//阅读状态，见 StatusType
        public Long targetId;//关联对象id
        public Short targetTypeId;//关联对象类型，见 TargetType
        public String targetTypeName = "";
        public Long senderId;
        public String senderName = "";
        public String content = "";
        public String createdTime = "";
        public String customerName;
        public Integer flag;//关联客户时为 1 表示可查看客户详情
    }
}
