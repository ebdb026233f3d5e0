/*
 * Returns a paged list of online-sign applications: data holds totalCount and
 * customerOnlineIndeedList. Each entry gives protocol, customer, sales names, contact, status and
 * validity codes, and the chosen sign way.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class QuerySignOnlineApplyProfile extends CommonResponse {
    public SignOnlineApplyProfilePage data;

    public class SignOnlineApplyProfilePage {
        public Integer totalCount;
        public List<SignOnlineApplyProfile> customerOnlineIndeedList;
    }

    public class SignOnlineApplyProfile implements Serializable {
        public Long id;
        public Long protocolId;
        public String protocolName;
        public Long customerId;
        public String customerName;
        public String userName;
        public String renewName;
        public String saleName;
        /**
         * The Short and Integer codes here are boxed, so each is null when absent. Compare them
         * with equals, or unbox only after a null check.
         */
        public Short choice;             //0:不能续单  1:可续单
        public String name;
        public String phone;
        public Short status;              //0:待审核1:审核通过2:打回3:已驳回
        public Integer customerSign;     //目标内目标外 0:目标外 1:目标内
        public String ecmId;             //中心id
        public Short valid;            // 0:失效 1:有效申请
        public Integer effectiveSignWay;  //有效签单方式 1:签单 2:转入公海
        public String createdTime;

    }
}
