/*
 * Adds a public Integer data field to CommonResponse, which is null until assigned.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class IntegerDataResponse  extends CommonResponse {
    public Integer data;
}
