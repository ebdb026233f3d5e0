/*
 * Returns a paged list of customer rank judgement entries: data holds total and list. Each entry
 * carries an operator, a numeric result code, a remark and the customer name.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

//客户 操作记录 获取
public class QueryCustomerRankLog extends CommonResponse {
    public CustomerRankLogProfilePage data;

    public class CustomerRankLogProfilePage {
        /**
         * This count is named total, unlike totalCount in several sibling pages.
         */
        public Integer total;
        public List<CustomerRankLogProfile> list;
    }

    public class CustomerRankLogProfile implements Serializable {
        public Long id;
        public Integer operatorId; //不用,
        public String operatorName; //不用,
        public Integer result; //0、待处理1、马上联系2、稍晚联系3、关注进度4、无用资源5、前期评估
        public String createdTime; //不用,
        public String judgeRemark; //点评
        public String customerName;


    }
}
