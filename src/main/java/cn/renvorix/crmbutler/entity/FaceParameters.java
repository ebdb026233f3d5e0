/*
 * Response carrying the option lists for the building survey form: employee-count ranges and
 * business statuses, each option a code and a name.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 扫楼采集的枚举参数：员工人数区间与营业状态
 */
public class FaceParameters extends CommonResponse implements Serializable {

    private FaceData data;

    public FaceData getData() {
        return data;
    }

    public static class FaceData implements Serializable {
        private List<SecurityParameter> employeeType;//员工人数
        private List<SecurityParameter> businessStatusType;//营业状态

        public List<SecurityParameter> getEmployeeType() {
            return employeeType;
        }

        public List<SecurityParameter> getBusinessStatusType() {
            return businessStatusType;
        }
    }

    /**
     * 一个选项：key 为编码，value 为名称
     */
    public static class SecurityParameter implements Serializable {

        /**
         * The key is a Long here, while the reason key in CancleCustomerParameters is an Integer,
         * so the two SecurityParameter classes cannot stand in for each other.
         */
        private Long key;
        private String value;

        public Long getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
