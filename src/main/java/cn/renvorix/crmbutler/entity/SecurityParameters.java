/*
 * Response holding three lookup lists: building types, cancel reasons and security entries. Each
 * list holds key/value pairs with an Integer key and a String label.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

public class SecurityParameters extends CommonResponse implements Serializable {

    /**
     * There is no setter, so only reflection writes data; it stays null until then.
     */
    private SecurityData data;

    public SecurityData getData() {
        return data;
    }

    /**
     * Any of the three lists may be null when absent. Setters store the given list reference
     * itself, so later changes to that list show here.
     */
    public static class SecurityData {
        private List<SecurityParameter> buildingTypeList;
        private List<SecurityParameter> cancelBuildResaonList;
        private List<SecurityParameter> securityList;

        public List<SecurityParameter> getBuildingTypeList() {
            return buildingTypeList;
        }

        public List<SecurityParameter> getCancelBuildResaonList() {
            return cancelBuildResaonList;
        }

        public List<SecurityParameter> getSecurityList() {
            return securityList;
        }

        public void setBuildingTypeList(List<SecurityParameter> buildingTypeList) {
            this.buildingTypeList = buildingTypeList;
        }

        public void setCancelBuildResaonList(List<SecurityParameter> cancelBuildResaonList) {
            this.cancelBuildResaonList = cancelBuildResaonList;
        }

        public void setSecurityList(List<SecurityParameter> securityList) {
            this.securityList = securityList;
        }

    }

    /**
     * Because key is a boxed Integer, compare keys with equals; == on Integer objects is only
     * reliable within the cached -128 to 127 range.
     */
    public static class SecurityParameter implements Serializable {

        private Integer key;
        private String value;

        public Integer getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(Integer key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
