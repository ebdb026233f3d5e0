/*
 * Extends CommonResponse with a public Long data field, null until assigned.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class CountResponse extends CommonResponse {
    public Long data;
}
