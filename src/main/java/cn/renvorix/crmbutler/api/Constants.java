/*
 * Holds the path of the sale statistics report request and the numeric codes sent for the
 * statistics period and for the organization node type.
 */
package cn.renvorix.crmbutler.api;

/**
 * 报表接口地址与参数取值
 */
public class Constants {

    /** 销售统计（按周期的销售、客户、销售记录、联系人数量） */
    public static final String URL_QUERY_SALE_STAT = "/mobile/report/querySaleStat";

    /** 统计周期 */
    public enum DatePeriod {
        DAY((short) 1), // 日
        WEEK((short) 2), // 周
        MONTH((short) 3), // 月
        YEAR((short) 4); // 年

        /**
         * Boxed Short, so getCode fits the Short dateType parameter of
         * ReportService.getSaleStatParams, which rejects null.
         */
        private final Short code;

        DatePeriod(Short code) {
            this.code = code;
        }

        public Short getCode() {
            return code;
        }
    }

    /** 组织结构节点类型 */
    public enum StructureType {
        DEPARTMENT((short) 1); // 部门

        private final short code;

        StructureType(short code) {
            this.code = code;
        }

        public short getCode() {
            return code;
        }
    }
}
