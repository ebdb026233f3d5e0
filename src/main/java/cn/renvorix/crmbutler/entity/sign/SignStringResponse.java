/*
 * Reply wrapper for calls that return just one text value.
 */
package cn.renvorix.crmbutler.entity.sign;

import cn.renvorix.crmbutler.entity.CommonResponse;

/**
 * 返回字段是 String data。
 */
public class SignStringResponse extends CommonResponse {
    public String  data;
}
