/*
 * Extends CommonResponse with a public Long data field, which is null until set.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class LongResultResponse extends CommonResponse {
    public Long data;
}
