/*
 * Push message whose extraData is a CallEntity holding phone, uuid, customer, contact, user and
 * timing details.
 */
package cn.renvorix.crmbutler.entity.push;

public class PushCallEntity2 extends PushMessage<PushCallEntity2.CallEntity> {
    public static class CallEntity {
        public String phone;
        public String uuid;
        /**
         * The customer and contact ids start at -1 rather than null when they are absent.
         */
        public Long customerId = -1L;
        public Long contactId = -1L;
        public int canCall;
        public String timeStr;
        public String customerName;
        public String contactUser;
        public Long userId;
        public Integer customerStatus;
    }
}
