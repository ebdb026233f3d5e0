/*
 * Response holding the list of reasons a company record can be voided with, each a numeric code
 * and its display name.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公司作废原因列表
 */
public class CancleCustomerParameters extends CommonResponse implements Serializable {

    private List<SecurityParameter> data;

    public List<SecurityParameter> getData() {
        return data;
    }

    /**
     * 一条原因：key 为原因编码，value 为原因名称
     */
    public static class SecurityParameter implements Serializable {

        /**
         * Boxed, so a reason without a code reads null.
         */
        private Integer key;
        private String value;

        public Integer getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
