package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class QueryUpdateAuditProfile extends CommonResponse {
    public QueryUpdateAuditPage data;
    public class QueryUpdateAuditPage{
        /**
         * Starts at 0, so an unset total reads as zero rather than null.
         */
        public Integer total =0;//总条数
        public List<QueryUpdateAudit> list;
    }
    /**
     * Non-static, so each instance is tied to an enclosing QueryUpdateAuditProfile instance.
     */
    public class QueryUpdateAudit implements Serializable {
        public Long id; //id
        public String fileName;
        public Integer status;//0 待审核，1 已审核
        /**
         * Display text kept beside the status code; the two are set separately and nothing here
         * keeps them in step.
         */
        public String statusName;//状态名称
        public String remark;//通过后不跟进备注
        public Long customerId; //客户Id
        public String customerName;//客户名字
        public Long contactId;//联系人Id
        public String callLogTime;//会话时间
        public Long callLogId;//会话id
        public Long userId;//提交人Id
        public String userName;//提交人
        public String applyName;//申请人
        public Long applyId;//申请人Id
        public String applyDeptName;//申请人所在部门
        public Long operateId;//审核人Id
        public String operateName;//审核人名字
        public String checkTime ;//审核时间
        public Long saleRecordId;//销售最后一次录音Id
        public String saleLastRecord;//销售最后一次回访录音
        public Integer businessCondition;//实际业务情况 1 签约，2 转签，3 已签其它，4 询价中，5 报价中，6 租期中，7 密码过期，8密码遗失，9不打算再租，10 年底结算期，11 其它
        public String businessConditionDesc;//实际业务情况描述
        public String createdTime; //创建时间
        public String lineName;//城市
        public Integer auditType;//类型
        /**
         * Each phase code has its own name field; code and name are assigned independently.
         */
        public Integer beforePhase;//修改前阶段
        public String beforePhaseName ;//修改前阶段名称
        public Integer afterPhase;//修改后阶段
        public String afterPhaseName;//修改后阶段名称
    }

}
