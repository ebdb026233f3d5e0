/*
 * Response for a phone-record search: latest call details, weekly and total call counts, and
 * linked contacts, using the contact profile type from the trace package.
 */
package cn.renvorix.crmbutler.entity.communication;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;

import java.util.List;

public class SearchPhoneRecord extends CommonResponse {
    public PhoneRecordInfo data;

    /**
     * Numeric fields are boxed and contactsList has no initializer, so all of them start null.
     */
    public class PhoneRecordInfo{
        /**
         * 最后拨打时间,默认值：""
         */
        public String lastCallTime = "";

        /**
         * 最后拨打人id
         */
        public Long lastCallUserId;

        /**
         * 最后拨打人,默认值：""
         */
        public String lastCallUserName = "";

        /**
         * 最后拨打通话时长(单位 秒)
         */
        public Integer lastCallDuration;


        /**
         * 当周通话次数
         */
        public Integer weekCount;

        /**
         * 总通话次数
         */
        public Integer totalCount;

        /**
         * 联系人
         */
        public List<QueryContactsProfile.ContactsProfile> contactsList;

    }

}
