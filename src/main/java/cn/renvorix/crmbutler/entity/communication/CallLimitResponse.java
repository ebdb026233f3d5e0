/*
 * Response envelope from CommonResponse that carries one CallLimitInfo as its payload.
 */
package cn.renvorix.crmbutler.entity.communication;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class CallLimitResponse extends CommonResponse{
    public CallLimitInfo data;
}
