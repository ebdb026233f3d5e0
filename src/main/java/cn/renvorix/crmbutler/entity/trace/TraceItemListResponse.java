/*
 * Carries a list of CallLimitInfo objects in the public data field.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class TraceItemListResponse extends CommonResponse {
    public List<CallLimitInfo> data;
}
