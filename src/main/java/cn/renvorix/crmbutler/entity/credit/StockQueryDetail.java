/*
 * Response for the stock detail of one SKU: identifiers, title, sales weight, and stock counts
 * split into locked, repair, finished and presale stock. All counts are boxed Integers and may be
 * null, and data starts null.
 */
package cn.renvorix.crmbutler.entity.credit;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;

public class StockQueryDetail extends CommonResponse {
    public ReturnStockQueryDetail data;
    /**
     * isPresale is an Integer flag rather than a boolean, so it can also be null.
     */
    public class ReturnStockQueryDetail implements Serializable {


        /**
         * SKU id
         */
        public String skuId;

        public String skuCode;

        /**
         * 商品Id
         */
        public Long productId;

        /**
         * 商品标题
         */
        public String title;
        /**
         * 销量权重
         */
        public Integer weightSales;
        /**
         * 商品锁定库存
         */
        public Integer avaibleLockNum;
        /**
         * 商品维修库存
         */
        public Integer repairStockNum;
        /**
         * 商品完好库存
         */
        public Integer finishStockNum;
        /**
         * 是否预售
         */
        public Integer isPresale;
        /**
         * 预售库存
         */
        public Integer presaleStock;
    }
}
