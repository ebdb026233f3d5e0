/*
 * Returns the rival options for a sales follow-up as a plain list of key and value pairs.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

//客户 销售记录跟进 竞争对手集合的获取 的 竞争对手属性
public class QuerySaleRecordRivalProfile extends CommonResponse {
    public List<SaleRecordRivalProfile> data;

    public static class SaleRecordRivalProfile implements Serializable {
        public Long key;
        public String value;
    }
}
