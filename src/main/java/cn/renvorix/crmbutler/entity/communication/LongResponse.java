/*
 * CommonResponse whose payload is a primitive long, so it reads 0 when unset.
 */
package cn.renvorix.crmbutler.entity.communication;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class LongResponse extends CommonResponse {
    public long data;
}
