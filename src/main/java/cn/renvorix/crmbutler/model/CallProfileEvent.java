package cn.renvorix.crmbutler.model;

import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;

/**
 * 从通话记录拨号时发出的事件，带拨打的号码和所属客户的联系人信息；内容同 CallEvent2。
 */
public class CallProfileEvent extends CallEvent2 {

    public CallProfileEvent(String phone, QueryContactsProfile.ContactsProfile profile) {
        super(phone, profile);
    }
}
