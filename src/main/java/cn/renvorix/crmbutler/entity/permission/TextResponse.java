/*
 * Response type extending CommonResponse that carries a single string in data.
 */
package cn.renvorix.crmbutler.entity.permission;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class TextResponse extends CommonResponse {
    public String data;
}
