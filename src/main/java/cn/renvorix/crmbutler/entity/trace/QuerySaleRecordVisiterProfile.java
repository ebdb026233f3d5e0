/*
 * Returns the main visitor options for a customer as a plain list of entries with id, name, type,
 * typeAction and position. A page wrapper for the same entry type is also declared.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 客户主要拜访人id
 */
public class QuerySaleRecordVisiterProfile extends CommonResponse {
    public List<SaleRecordVisiterProfile> data;

    public static class SaleRecordVisiterProfile implements Serializable {
        public Long id;
        public String name = "";
        public int type;
        public int typeAction;
        /**
         * position starts at 0 and is left out of toString, so it does not show in printed
         * entries.
         */
        public int position = 0;

        @Override
        public String toString() {
            return "SaleRecordVisiterProfile{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", typeAction=" + typeAction +
                    '}';
        }
    }

    public class SaleRecordVisiterProfilePage implements Serializable {
        public Integer totalCount;
        public List<SaleRecordVisiterProfile> profileList;
    }
}
