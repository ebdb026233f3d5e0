package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class SpotSignDetail extends CommonResponse {
    /**
     * A plain list with no total count, unlike the paged responses in this package.
     */
    public List<GetSpotSignDetail> data;
    /**
     * Non-static inner class; instances require an enclosing SpotSignDetail.
     */
    public class GetSpotSignDetail implements Serializable{
        public Long id;

        public Long customerId; //客户Id
        public  String customerName;//客户名称
        public String createdTime;
        public String indeedDetailUrl;//客户零售文件
        public Long serviceId; //订单编号
        public Long ticketId;  //零售单ID
        public Long protocolId;//零售协议ID
        public String protocolName;//零售协议名称
        public String userName;//销售
        public String phone;//手机号
        public String name;//续租
        public String renewName; //续租号
        public String signUser;//签约销售
        public String eorderId;//零售单号
        public String orderId;//eid
        public String saleName;//认领销售
        /**
         * The Short codes are boxed and null when absent; unboxing a null one throws
         * NullPointerException.
         */
        public Short signStatus; //是否扫描确认  1、是  2、否
        public String signContent;//签约结果
        public Short choice;//验证类型 1、发送客户支票日志  2、在线资料
        public Short valid;//有效配货单 -1 不是 0 是  3、过户单
        public Short status ;// -1不更新 0 达到更新条件且需要重新关联支票 1 正常 3没税号
        public Integer effectiveSignWay;// 0 资料   1 支票
        public Integer customerSign;//0:客户签约， 1:客户未签
        public String ecmId;//申请id
        public String nullField;

    }

}
