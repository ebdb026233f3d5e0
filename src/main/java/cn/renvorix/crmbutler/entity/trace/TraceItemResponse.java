/*
 * Carries a single CallLimitInfo in the public data field of CommonResponse.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class TraceItemResponse extends CommonResponse {
    public CallLimitInfo data;
}
