/*
 * Carries data as a list of ExpressSn entries, each pairing an acceptTime string with a remark
 * string.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 获取快递物流信息响应结果
 */
public class GetExpressSn extends CommonResponse {

    public List<ExpressSn> data;

    public static class ExpressSn {
        public String acceptTime;
        public String remark;
    }

}
