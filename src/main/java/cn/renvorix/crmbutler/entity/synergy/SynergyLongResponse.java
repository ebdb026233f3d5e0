/*
 * Same shape as SynergyIdResponse: a common reply carrying one Long.
 */
package cn.renvorix.crmbutler.entity.synergy;

import cn.renvorix.crmbutler.entity.CommonResponse;

/**
 * 返回字段是 Long data。
 */
public class SynergyLongResponse extends CommonResponse {
    public Long data;
}
