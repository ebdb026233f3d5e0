/*
 * Adds a public Integer data field to CommonResponse, which stays null until assigned.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class IntegerResponse extends CommonResponse {
    public Integer data;
}
