package cn.renvorix.crmbutler.entity.message;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 消息中心的消息提醒列表
 */
public class NewMessageListEnty extends CommonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Integer totalCount;
        private List<NewMessageStat> messageCenterList;

        public Integer getTotalCount() {
            return totalCount;
        }

        public List<NewMessageStat> getMessageCenterList() {
            return messageCenterList;
        }
    }

    public static class NewMessageStat {
        private Long id;
        private String title;
        private String content;//<br/> 换行，其中的客户名称或编号高亮
        private String sendTime;
        private Integer msgReadFlag;//1 已读
        private Integer businessType;//14 时按客户编号高亮
        private Integer businessCrmType;//1 客户，2 订单，3 授信，7 回款提醒
        private Long businessCrmId;
        private List<MessageCustomerInfo> customerInfo;

        public Long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public Integer getMsgReadFlag() {
            return msgReadFlag;
        }

        public void setMsgReadFlag(Integer msgReadFlag) {
            this.msgReadFlag = msgReadFlag;
        }

        public Integer getBusinessType() {
            return businessType;
        }

        public Integer getBusinessCrmType() {
            return businessCrmType;
        }

        public Long getBusinessCrmId() {
            return businessCrmId;
        }

        public List<MessageCustomerInfo> getCustomerInfo() {
            return customerInfo;
        }
    }

    public static class MessageCustomerInfo {
        private Long id;
        private String customerName;

        public Long getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }
    }
}
