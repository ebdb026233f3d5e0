/*
 * Adds a public String data field to CommonResponse, which is null until assigned.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class StringDataResponse extends CommonResponse {
    public String data;
}
