/*
 * Adds a public Long data field to CommonResponse, which is null until assigned.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class LongIdResponse extends CommonResponse {
    public Long data;
}
