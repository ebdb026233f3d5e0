/*
 * Returns a paged high-sea customer list: data holds totalCount and profileList. Each
 * HighseaProfile carries location, contact, credit amounts, status, level, trace counts and return
 * dates.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

//公海 list 获取
public class QueryHighseaProfile extends CommonResponse {
    public HighseaProfilePage data;

    public class HighseaProfilePage {
        public Integer totalCount;
        public List<HighseaProfile> profileList;
    }

    public class HighseaProfile {
        public Long id;
        public String name = "";
        public String address = "";
        public Long provinceId;
        public String provinceName = "";
        public Long cityId;
        public String cityName = "";
        public Long userId;
        public String userName = "";
        public String contactsName = "";
        public String contactsPhone = "";
        public String website = "";
        public Long saleRecordCount;
        /**
         * The credit amounts are boxed Doubles and start as null, so unboxing them without a check
         * throws NullPointerException.
         */
        public Double creditAmount;
        public Double availableAmount;
        public String creditStatus = "";
        public String statusName = "";
        public String levelName = "";
        public String channelName = "";
        public String industryName = "";  //经济类型
        public String typeName = "";   //客户类型
        public Integer validCount; //有效跟进次数
        public String tracedTime = "";  //最近有效跟进日期
        public String createdTime = "";  //进入公木桶时间
        public String createdUser = ""; //进入公海原因
        public String lastUser = "";  //原销售
        public String returnTime = ""; //可领取日期
        /**
         * isTake starts false, so a profile reads as not free to take unless the field is set to
         * true.
         */
        public boolean isTake = false; //免费领取客户
    }


}
