package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

//还单跟踪
public class QueryReturnOrderProfile extends CommonResponse {
    public ReturnOrderProfilePage data;


    public class ReturnOrderProfilePage {
        /**
         * totalCount starts at 0 rather than null, so it can be unboxed on a normally constructed
         * page.
         */
        public Integer totalCount = 0;
        public List<ReturnOrderProfile> profileList;
    }

    public class ReturnOrderProfile {
        public Long id;
        public Long customerId;
        /**
         * 试用/下线
         */
        public Short returnOrderType;
        public Integer realLeaseTime;
        public Integer productCount;
        public String returnOrderTypeName = "";
        public String customerName = "";
        public String productName = "";
        public String returnTime = "";
        public String currentUserName;
        public String currentRenewUserName;
    }
}
