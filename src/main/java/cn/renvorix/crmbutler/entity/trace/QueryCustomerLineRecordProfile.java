/*
 * Carries a paged list of customer follow-up lines: data holds a totalCount and a resultList of
 * line records. Each record has customer, contact, type and audit fields, all exposed as public
 * fields with no accessors.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 客户跟进线路-列表
 */
public class QueryCustomerLineRecordProfile extends CommonResponse {
    public QueryCustomerLineRecordProfilePage data;

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing response object,
     * and building one directly needs an outer instance.
     */
    public class QueryCustomerLineRecordProfilePage {
        public Integer totalCount;
        public List<QueryCustomerLineRecord> resultList;

    }

    public class QueryCustomerLineRecord implements Serializable {
        public Long id;           //线路id
        public Long customerId;   //客户id
        public String customerName; //客户名称
        public Short type;    //线路类型: 0-跟进，1-到访,2-按时间分组
        public Long masterRecordId; // 主要拜访人id
        public String contactName; //主要拜访人姓名
        public Long contactId;  //主要拜访人id
        public String createTime;  //创建时间
        public Long createUser;  //创建人
        public String createUserName;  //创建人
        public String updateTime;  //更新时间
        public Long updateUser;  //更新人


    }

}
