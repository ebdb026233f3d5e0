/*
 * Response whose data holds a status pair: a nullable Integer checking value and the customer id
 * it refers to.
 */
package cn.renvorix.crmbutler.entity;

public class ScaleStatusEnty extends CommonResponse {

    private StatusEnty data;

    public StatusEnty getData() {
        return data;
    }

    /**
     * Static nested holder with no outer instance needed. Both fields are boxed, so an absent
     * value reads as null and unboxing it would throw.
     */
    public static class StatusEnty {
        private Integer checking;
        private Long customerId;

        public Integer getChecking() {
            return checking;
        }

        public Long getCustomerId() {
            return customerId;
        }

        public void setChecking(Integer checking) {
            this.checking = checking;
        }

        public void setCustomerId(Long customerId) {
            this.customerId = customerId;
        }
    }
}
