/*
 * Response wrapper whose data holds one page of spot-sign apply profiles: a total count plus the
 * profiles on that page.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class QuerySpotSignApplyProfile extends CommonResponse {
    public SpotSignApplyProfilePage data;
    /**
     * This class and SpotSignApplyProfile are non-static inner classes, so creating one with new
     * needs an enclosing instance, as in outer.new SpotSignApplyProfilePage().
     */
    public class SpotSignApplyProfilePage{
        public Integer totalCount;//总条数
        public List<SpotSignApplyProfile> profileList;
    }
    public class SpotSignApplyProfile{
        public Long id;//id
        public Long customerId;//客户Id
        public Long userId;//报备人Id
        /**
         * Text fields default to the empty string, while renewName and the numeric fields default
         * to null.
         */
        public String userName = "";//报备人名字
        public String customerName = "";//客户名字
        public String status = "";//状态
        public String renewName;//续租
        public String contactsName = "";//联系人姓名
        public String contactsPhone = "";//联系人电话
        public Double oavailableAmount;//原始可用额度
        public Double availableAmount;//修改后的可用额度
        public Double ocreditAmount;//原始可用授信
        public Double creditAmount;//修改后的可用授信
        public String content = "";//描述
        public String appliedTime = "";//申请时间
        public String finishedTime = "";//审核时间
    }

}
