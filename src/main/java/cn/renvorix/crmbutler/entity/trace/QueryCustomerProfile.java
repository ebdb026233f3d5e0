/*
 * Returns a paged customer list: data holds totalCount and profileList. Each CustomerProfile gives
 * owner, renewal owner, department, status, level, timing, counts and position as public fields.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

//客户 list 获取
public class QueryCustomerProfile extends CommonResponse {
    public CustomerProfilePage data;

    public class CustomerProfilePage {
        public Integer totalCount;
        public List<CustomerProfile> profileList;
    }

    public class CustomerProfile implements Serializable {
        public Long id;
        /**
         * Many string fields default to empty strings, so a new profile reads "" for them. The
         * boxed numbers and the remaining strings start as null.
         */
        public String name = "";
        public Long userId;
        public String userName = "";
        public Long departmentId;
        public String departmentName = "";
        public Long renewId;
        public String renewUserName = "";
        public Long renewDepartmentId;
        public String renewDepartmentName = "";
        public String statusId = "";
        public String statusName = "";
        public String levelId = "";
        public String levelName = "";
        public String createdUser = "";
        public String createdTime = "";
        public String tracedTime = "";
        public Boolean isRewarded;
        public Integer keyPoint;
        public Integer validCount;
        /**
         * The trailing note gives a 1-20 range, but the value is held as a string and this class
         * does not check it.
         */
        public String index; //1-20
        public String bizProbability;
        public String address;
        public Integer phase;
        public Long leftDayCount;
        public Long saleCount;
        public String leftDayDesc = "";
        public String crmPosition;
    }
}
