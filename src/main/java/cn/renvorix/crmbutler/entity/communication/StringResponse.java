/*
 * CommonResponse whose payload is a single string, null until set.
 */
package cn.renvorix.crmbutler.entity.communication;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class StringResponse extends CommonResponse {
    public String data;
}
