/*
 * Carries a sale-statistics response as a list of per-period counts, and can trim the run of
 * all-zero periods at the start of that list so a chart begins at the first period with any
 * activity.
 */
package cn.renvorix.crmbutler.entity.report;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.ArrayList;
import java.util.List;

public class QuerySaleStat extends CommonResponse {
    public List<SaleStat> data;

    // Skips only the leading periods whose counts are all zero
    public List<SaleStat> filterEmptyStats(boolean isFilterEmptyStat) {
        List<SaleStat> filteredData = new ArrayList<SaleStat>();
        // A null list yields null rather than an empty list, so callers must check the result
        // before use.
        if (data == null) {
            filteredData = null;
        } else {
            for (int i = 0; i < data.size(); i++) {
                SaleStat saleStat = data.get(i);
                if (isFilterEmptyStat) {
                    // Null counts are read as zero, so a period whose counts are all null or zero
                    // is treated as empty.
                    long saleCount = saleStat.saleCount != null ? saleStat.saleCount : 0L;
                    long customerCount = saleStat.customerCount != null ? saleStat.customerCount : 0L;
                    long recordCount = saleStat.recordCount != null ? saleStat.recordCount : 0L;
                    long contactsCount = saleStat.contactsCount != null ? saleStat.contactsCount : 0L;
                    if ((saleCount + customerCount + recordCount + contactsCount) == 0) {
                        continue;
                    } else {
                        // Clearing the flag after the first non-empty period keeps every later
                        // period, zero or not; sums 0, 0, 3, 0, 5 keep the last three entries.
                        isFilterEmptyStat = false;
                    }
                }
                filteredData.add(saleStat);
            }
        }
        return filteredData;
    }

    public static class SaleStat {
        public String period = "";
        public Long saleCount = 0L;
        public Long customerCount = 0L;
        public Long recordCount = 0L;
        public Long contactsCount = 0L;

        @Override
        public String toString() {
            return "SaleStat{" +
                    "period='" + period + '\'' +
                    ", saleCount=" + saleCount +
                    ", customerCount=" + customerCount +
                    ", recordCount=" + recordCount +
                    ", contactsCount=" + contactsCount +
                    '}';
        }
    }
}
