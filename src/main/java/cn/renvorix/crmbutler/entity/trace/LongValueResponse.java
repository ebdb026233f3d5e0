/*
 * Extends CommonResponse with a public Long data field, which stays null until set.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class LongValueResponse  extends CommonResponse {
    public Long data;

}
