/*
 * Adds a public Long data field to CommonResponse, which stays null until assigned.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class LongPayloadResponse extends CommonResponse {
    public Long data;
}
