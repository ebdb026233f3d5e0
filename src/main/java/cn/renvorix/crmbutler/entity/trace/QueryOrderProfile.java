/*
 * Returns a paged order tracking list: data holds totalCount and profileList. OrderProfile turns
 * its status code into a display name through the OrderStatus enum, and each class's toString
 * nests the inner strings.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.utils.CustomerEnums.OrderStatus;

import java.util.List;

//订单跟踪
public class QueryOrderProfile extends CommonResponse {
    public OrderProfilePage data;

    @Override
    public String toString() {
        return "QueryOrderProfile{" +
                "data=" + data +
                '}';
    }

    public static class OrderProfilePage {
        public Integer totalCount;
        public List<OrderProfile> profileList;

        @Override
        public String toString() {
            return "OrderProfilePage{" +
                    "totalCount=" + totalCount +
                    ", profileList=" + profileList +
                    '}';
        }
    }

    public static class OrderProfile {
        public Long id;
        public String productAmount;
        public String status = "";
        public String name = "";
        public String description = "";
        public String orderedTime = "";
        public String deliveryTime = "";
        public String orderType;

        /**
         * Returns null only when status has been set to null. Otherwise it scans
         * OrderStatus.values() for a constant whose code equals status and returns that constant's
         * name. A status that matches no code comes back unchanged, so callers may get a raw code
         * instead of a name.
         */
        public String getStatusName() {
            if (status == null) {
                return null;
            }
            // The loop variable shadows the field, so this.status is needed for the comparison.
            // The final return, outside the loop, refers to the field again.
            for (OrderStatus status : OrderStatus.values()) {
                if (this.status.equals(status.getCode())) {
                    return status.getName();
                }
            }
            return status;
        }

        @Override
        public String toString() {
            // productAmount and orderType are not included in this string.
            return "OrderProfile{" +
                    "id=" + id +
                    ", status='" + status + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", orderedTime='" + orderedTime + '\'' +
                    ", deliveryTime='" + deliveryTime + '\'' +
                    '}';
        }
    }
}
