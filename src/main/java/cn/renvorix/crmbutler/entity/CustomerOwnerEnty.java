/*
 * Holds a list of records, each pairing an id and name with a credit amount, a device value and an
 * ecmId; the accessors only pass values through.
 */
package cn.renvorix.crmbutler.entity;

import java.util.List;

/**
 * Description:  企业底下 负责人，和 设备相关信息
 */
public class CustomerOwnerEnty extends CommonResponse {


    /**
     * data : [{"creditAmount":200000,"deviceValue":"6200","ecmId":"100201","id":10023,"name":""}]
     */

    private List<DataBean> data;

    /**
     * Returns the held list itself, not a copy, so changes the caller makes show here; it is null
     * if nothing was filled in.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * creditAmount : 200000
         * deviceValue : 6200
         * ecmId : 100201
         * id : 10023
         * name :
         */

        private double creditAmount;//授信额度
        /**
         * A String although the sample holds digits, so it must be parsed before any arithmetic
         * with creditAmount.
         */
        private String deviceValue;//设备价值
        private String ecmId;       //ECM_ID
        /**
         * A Long stays null when unset, whereas the primitive creditAmount falls back to 0.0.
         */
        private Long id;
        private String name; //负责人

        public double getCreditAmount() {
            return creditAmount;
        }

        public String getDeviceValue() {
            return deviceValue;
        }

        public String getEcmId() {
            return ecmId;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCreditAmount(double creditAmount) {
            this.creditAmount = creditAmount;
        }

        public void setDeviceValue(String deviceValue) {
            this.deviceValue = deviceValue;
        }

        public void setEcmId(String ecmId) {
            this.ecmId = ecmId;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
