/*
 * Builds the parameter map for the sale statistics request on top of ApiParams' base parameters. A
 * missing date or period throws RequestException before anything is sent, with date checked first.
 */
package cn.renvorix.crmbutler.api;

import android.text.TextUtils;

import cn.renvorix.crmbutler.utils.ApiParams;

import java.util.Map;

/**
 * 报表请求参数
 */
public class ReportService {

    /**
     * 销售统计参数。departmentId 与 salesmanId 可为空（不限）；统计截止日期 date 与周期 dateType 必填。
     *
     * @param size 统计的周期个数，如 90 天、53 周
     */
    public static Map<String, String> getSaleStatParams(Long departmentId, Long salesmanId, String date,
                                                        Short dateType, Integer size) throws RequestException {
        if (TextUtils.isEmpty(date)) {
            throw new RequestException("指定的参数不能为空:date");
        }
        if (dateType == null) {
            throw new RequestException("指定的参数不能为空:dateType");
        }
        // Optional values are left out of the map, not sent empty: departmentId null, salesmanId
        // 7, dateType 2 and size null give the base parameters plus salesmanId=7, date and
        // dateType=2.
        Map<String, String> params = ApiParams.createBaseParams();
        if (departmentId != null) {
            params.put("departmentId", departmentId.toString());
        }
        if (salesmanId != null) {
            params.put("salesmanId", salesmanId.toString());
        }
        params.put("date", date);
        params.put("dateType", dateType.toString());
        if (size != null) {
            params.put("size", size.toString());
        }
        return params;
    }

    /**
     * 必填参数缺失时抛出，不发送请求。
     */
    public static class RequestException extends Exception {

        public RequestException(String msg) {
            super(msg);
        }
    }
}
