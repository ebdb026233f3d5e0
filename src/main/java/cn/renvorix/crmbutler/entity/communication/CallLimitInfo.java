/*
 * Serializable result of a call-limit check for one phone number, with an optional matching rule.
 */
package cn.renvorix.crmbutler.entity.communication;

import java.io.Serializable;

public class CallLimitInfo implements Serializable {
    /**
     * 是否允许外呼, false是true否
     */
    public Boolean limitCall;
    /**
     * Both strings start as empty strings, not null.
     */
    public String phone = "";
    public String reason = "";
    /**
     * 是否可看对方信息，false不可见，true可见
     */
    public Boolean available;

    public Integer limitRuleId;
    public String limitRuleName;

}
