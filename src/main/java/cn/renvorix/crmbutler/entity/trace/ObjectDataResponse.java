/*
 * Adds an untyped public Object data field to CommonResponse, so readers must cast it.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class ObjectDataResponse  extends CommonResponse {
    public Object data;
}
