/*
 * Holds a page of contact records together with a total count. Each record keeps separate phone
 * and mobile lists, call states, call limit rules and name fields, and getNumberList merges the
 * two number lists into one new list.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.communication.PhoneCallSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryContactsProfile extends CommonResponse {


    public ContactsProfilePage data;

    public static class ContactsProfile implements Serializable{

        public Long id;
        public String name="";
        public List<String> phoneList;
        public List<String> mobileList;
        //微信
        public String wechatList;
        public Long renewId;
        public Long customerId;
        public String customerName="";
        public Long userId;
        public String userName="";
        public String department;
        //业务状态
        public Short jobStatus;
        //业务类型
        public Short contactPhase;
        public String postNameStr;
        public String jobRemark;
        public Integer statusId;
        public String jobStatusName;
        public String contactPhaseName;
        //电话呼叫状态
        public List<PhoneCallSummary> phoneStateList;
        //电话拨打限制
        public List<CallLimitInfo> callRulesList;

        public List<String> phoneEncryptedList;

        /**
         * Builds a fresh ArrayList on each call, adding phoneList entries first and mobileList
         * entries after, and skips either list when it is null; duplicates are kept. For phoneList
         * [a, b] and mobileList [b] it returns [a, b, b], and with both null it returns an empty
         * list. Edits to the result do not change either field.
         */
        public List<String> getNumberList(){
            List<String> numberList = new ArrayList<>();
            if(phoneList!=null){
                numberList.addAll(phoneList);
            }
            if(mobileList!=null){
                numberList.addAll(mobileList);
            }
            return numberList;
        }

        public int customerIsSceneSale;

        public Boolean limit;


        public String contactConnectPhaseName;
    }
    /**
     * Non-static inner class, so creating one requires an enclosing QueryContactsProfile instance.
     */
    public class ContactsProfilePage {
        public Integer totalCount;
        public List<ContactsProfile> profileList;
    }
}
