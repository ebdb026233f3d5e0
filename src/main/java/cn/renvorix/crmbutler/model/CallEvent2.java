/*
 * Pairs a phone number with a contact profile in public fields that the only constructor fills;
 * nothing checks either for null.
 */
package cn.renvorix.crmbutler.model;

import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;

/**
 * 附带联系人信息的事件
 */
public class CallEvent2 {
    public String phone;
    public QueryContactsProfile.ContactsProfile profile;

    public CallEvent2(String phone, QueryContactsProfile.ContactsProfile profile) {
        this.phone = phone;
        this.profile = profile;
    }
}
