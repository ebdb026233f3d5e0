/*
 * Adds call history for a number to the call-limit fields: the last call, its caller and duration,
 * plus call counts.
 */
package cn.renvorix.crmbutler.entity.communication;

public class PhoneCallSummary extends CallLimitInfo {

    public String temPhone;

    public String lastCallTime = "";

    public Long lastCallUser;

    public String lastCallUserName;

    public Integer weekCount;

    public Integer totalCount;

    public Integer lastCallDuration;
}
