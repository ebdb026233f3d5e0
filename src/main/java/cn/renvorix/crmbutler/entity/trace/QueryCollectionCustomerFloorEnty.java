/*
 * Wraps a total count and a list of QueryCustomerFloorProfile.DataBean records, reusing that
 * record type rather than declaring one here.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class QueryCollectionCustomerFloorEnty  extends CommonResponse {

    private QueryCollectionCustomerFloorProfle data;

    public QueryCollectionCustomerFloorProfle getData() {
        return data;
    }

    public static class QueryCollectionCustomerFloorProfle{

        /**
         * Boxed Integer, null when unset; unboxing it to int then throws NullPointerException, and
         * it is stored apart from the list, so it need not equal the list size.
         */
        private Integer total;
        private List<QueryCustomerFloorProfile.DataBean> data;

        public List<QueryCustomerFloorProfile.DataBean> getData() {
            return data;
        }

        public Integer getTotal() {
            return total;
        }

        public void setData(List<QueryCustomerFloorProfile.DataBean> data) {
            this.data = data;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }


    }

}
