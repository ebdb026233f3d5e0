/*
 * Response whose data holds one detail record, with ids kept next to their display names for city,
 * province, status, level, channel, industry, user and type. Every String field starts as an empty
 * string, so unset text reads as blank.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class GetHighseaDetail extends CommonResponse {


    public HighseaDetail data;

    /**
     * The boxed Long, Short and Boolean fields start as null and need a null check before
     * unboxing; as an inner class, an instance needs an enclosing GetHighseaDetail.
     */
    public class HighseaDetail {
        public Long id;
        public String cardno = "";
        public String organization = "";
        public String name = "";
        public String phone = "";
        public Long cityId;
        public String cityName = "";
        public Long provinceId;
        public String provinceName = "";
        public String address = "";
        public String website = "";
        public Short statusId;
        public String statusName = "";
        public Short levelId;
        public String levelName = "";
        public Short channelId;
        public String channelName = "";
        public Short industryId;
        public String industryName = "";
        public Long userId;
        public String userName = "";
        public String departmentName = "";
        public Short typeId;
        public String typeName = "";
        public String registerTime = "";
        public String tracedTime = "";
        public String leasedTime = "";
        public String createdTime = "";
        public String createdUser = "";
        public String contactsName = "";
        public String contactsPhone = "";
        public Boolean isCompany;
    }
}
