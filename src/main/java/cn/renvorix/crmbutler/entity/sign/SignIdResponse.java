/*
 * Reply wrapper whose whole payload is one numeric identifier.
 */
package cn.renvorix.crmbutler.entity.sign;

import cn.renvorix.crmbutler.entity.CommonResponse;

/**
 * 返回字段是 Long data。
 */
public class SignIdResponse extends CommonResponse {
    public Long data;
}
