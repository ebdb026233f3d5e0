/*
 * Carries one QuerySaleRecordProfile.SaleRecordProfile in the public data field.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class SaleRecordProfileResponse extends CommonResponse {
    public QuerySaleRecordProfile.SaleRecordProfile data;
}
