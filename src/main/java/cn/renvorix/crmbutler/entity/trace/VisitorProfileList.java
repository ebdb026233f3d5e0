/*
 * Wraps SaleRecordVisiterProfile entries in a public list field, null until assigned.
 */
package cn.renvorix.crmbutler.entity.trace;

import java.io.Serializable;
import java.util.List;

/**
 * 拜访信息列表
 */
public class VisitorProfileList implements Serializable {
    public List<QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile> list;
}
