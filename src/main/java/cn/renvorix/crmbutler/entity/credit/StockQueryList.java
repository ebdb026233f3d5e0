/*
 * Response listing stock per warehouse: warehouse id, name and available count.
 */
package cn.renvorix.crmbutler.entity.credit;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class StockQueryList extends CommonResponse {
    public List<ReturnStockQueryList> data;
    public class ReturnStockQueryList implements Serializable {


        /**
         * 仓库Id
         */
        public Long warehouseId;

        /**
         * Boxed Integer, so a missing count stays null rather than 0.
         */
        public Integer available;

        public String warehouseName;
    }
}
