/*
 * Carries one contact's detail as a response payload: the inherited CommonResponse part plus a
 * ContactsDetail in data. ContactsDetail holds the contact's fields and exposes its seven
 * contact-channel lists as one array in a fixed order. It also turns the numeric gender code into
 * a label through CustomerEnums.GenderType.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.utils.CustomerEnums;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人详情信息
 */

public class GetContactsDetail extends CommonResponse {
    /**
     * Null until assigned; toString then prints data=null rather than failing.
     */
    public ContactsDetail data;

    @Override
    public String toString() {
        return "GetContactsDetail{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing GetContactsDetail.
     */
    public class ContactsDetail implements Serializable {
        /**
         * Text fields start as empty strings and lists as empty ArrayLists, so they read as "" or
         * [] when nothing sets them; phoneListStr, the numeric ids, gender and callRulesList start
         * as null.
         */
        public Long id;                               //ID
        public String name = "";                      //姓名
        public Long customerId;                      //客户ID
        public String customerName = "";              //客户名称
        public String position = "";                  //职位
        public String department = "";                //部门
        public Short relationId;                     //关系状态编号
        public String relationName = "";              //关系状态名称
        public List<String> mobileList = new ArrayList<>(); //手机号码列表（一到多个）
        public List<String> phoneList = new ArrayList<>();  //办公号码列表（一到多个）
        public List<String> faxList = new ArrayList<>();    //传真号码列表（一到多个）
        public List<String> emailList = new ArrayList<>();  //邮箱地址列表（一到多个）
        public List<String> qqList = new ArrayList<>();     //QQ号码列表（一到多个）
        public List<String> wechatList = new ArrayList<>(); //微信号码列表（一到多个）
        public List<String> mblogList = new ArrayList<>();  //微博地址列表（一到多个）
        public String phoneListStr;                         //联系方式字符串
        public Short gender;                         //性别
        public String hobby = "";                     //兴趣
        public String birthday = "";                  //生日
        public String college = "";                   //毕业院校
        public String description = "";                //备注
        public String latestTracedTime = "";          //最后跟踪时间
        public Long renewId;                         //续签专员Id
        public Long userId;                          //跟进人id
        public List<CallLimitInfo> callRulesList;     //拨打电话规则集合


        /**
         * Returns the field lists themselves, not copies, in the order mobile, phone, fax, email,
         * QQ, WeChat, microblog; index 3 is therefore emailList, and adding to an element changes
         * that field. Callers that index the array depend on this order.
         */
        public List<String>[] getContactTypeArray() {
            return new List[]{mobileList, phoneList, faxList, emailList, qqList, wechatList, mblogList};
        }

        public String getGenderString() {

            // A missing gender yields null, not an empty string.
            if (gender == null) return null;
            for (CustomerEnums.GenderType genderType : CustomerEnums.GenderType.values()) {
                // Compares the short value numerically with each GenderType value and returns the
                // first match's description.
                if (gender.shortValue() == genderType.getValue()) {
                    return genderType.getDesc();
                }
            }
            // No enum value matched, so the raw code is shown; for example, gender 9 gives "9".
            return gender.toString();
        }

        @Override
        public String toString() {
            // Leaves out customerName, relationName, phoneListStr, latestTracedTime, renewId,
            // userId and callRulesList.
            return "ContactsDetail{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", customerId=" + customerId +
                    ", position='" + position + '\'' +
                    ", department='" + department + '\'' +
                    ", relationId=" + relationId +
                    ", mobileList=" + mobileList +
                    ", phoneList=" + phoneList +
                    ", faxList=" + faxList +
                    ", emailList=" + emailList +
                    ", qqList=" + qqList +
                    ", wechatList=" + wechatList +
                    ", mblogList=" + mblogList +
                    ", gender=" + gender +
                    ", hobby='" + hobby + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", college='" + college + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
