/*
 * Holds the values of a customer level form. These cover the current and changed level with the
 * level drop-down lists, and the business-opportunity and contact-status selections, each with a
 * selected id, a selected name and separate label and id lists. They also cover customer scale
 * with its audit status, address, option id and level type. All behavior is plain field access,
 * with no validation, conversion or copying. Being Serializable, the form can only be serialized
 * when every List stored in it is serializable too; otherwise Java throws
 * NotSerializableException.
 */
package cn.renvorix.crmbutler.entity.trace;

import java.io.Serializable;
import java.util.List;

public class CustomerLevelForm implements Serializable {

        /**
         * 当前客户等级Id
         */
        private Integer crrentLevelId ;
        /**
         * 当前客户等级name
         */
        private String crrentLevel;
        /**
         * 业务机会Id
         */
        private Integer bussSelectId;
        /**
         * 业务机会选择项名称
         */
        private String bussSelectValue;
        /**
         * 业务 机会下拉列表值集合
         */
        private List<String> bussDropDownStr;
        /**
         * 业务机会下拉列表Id
         */
        private  List<Integer> bussDropDownId;

        /**
         * This is the only snake_case field, and its accessors are setBusinessOpport and
         * getBusinessOpport.
         */
        private String business_opport;

        /**
         * 联络状态Id
         */
        private Integer conctSelectId;
        /**
         * 联络状态选择项名称
         */
        private String conctSelectValue;
        /**
         * 联络状态下拉列表值集合
         */
        private List<String> conctDropDownStr;
        /**
         * 联络状态下拉列表Id
         */
        private  List<Integer> conctDropDownId;
        /**
         * 客户规模
         */
        private String customerScale;
    /**
     * 客户规模的审核状态
     */
    private Integer customerScaleAuditStatus;

        /**
         *通讯地址
         */
        private String conAddress  ;

        /**
         *改变后的客户等级Id
         */
        private Integer afterLevelId;
        /**
         * 改变后的客户等级
         */
        private String afterLevel;
        /**
         * 客户等级列表
         */
        private  List<String> dropDownListStr;
        /**
         *客户等级列表Id
         */
        private  List<Integer> dropDownListId;

        /**
         *当前选项
         */
        private Integer   optionId;
        /**
         * 类型
         */
        private Integer levelType;

        /**
         * Starts as false and is the only field with an initial value; every other field stays
         * null until its setter runs.
         */
        private Boolean isShowCurrentLevel = false;

        public String getAfterLevel() {
                return afterLevel;
        }

        /**
         * Accepts null, after which isShowCurrentLevel returns null rather than false, and
         * unboxing that result into a boolean throws NullPointerException.
         */
        public void setShowCurrentLevel(Boolean showCurrentLevel) {
                isShowCurrentLevel = showCurrentLevel;
        }

        /**
         * Nothing in the class ties afterLevelId to afterLevel or to the dropDownListId and
         * dropDownListStr lists, so setting one leaves the others unchanged.
         */
        public void setAfterLevelId(Integer afterLevelId) {
                this.afterLevelId = afterLevelId;
        }

        public void setAfterLevel(String afterLevel) {
                this.afterLevel = afterLevel;
        }



        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show up
         * through getBussDropDownId.
         */
        public void setBussDropDownId(List<Integer> bussDropDownId) {
                this.bussDropDownId = bussDropDownId;
        }

        public void setBussSelectId(Integer bussSelectId) {
                this.bussSelectId = bussSelectId;
        }

        /**
         * The setter name drops the underscore of its backing field; getBusinessOpport reads the
         * same field.
         */
        public void setBusinessOpport(String business_opport) {
                this.business_opport = business_opport;
        }

        public void setBussDropDownStr(List<String> bussDropDownStr) {
                this.bussDropDownStr = bussDropDownStr;
        }

        public Integer getAfterLevelId() {
                return afterLevelId;
        }



        public void setConctSelectId(Integer conctSelectId) {
                this.conctSelectId = conctSelectId;
        }

        public void setBussSelectValue(String bussSelectValue) {
                this.bussSelectValue = bussSelectValue;
        }

        public void setConctDropDownId(List<Integer> conctDropDownId) {
                this.conctDropDownId = conctDropDownId;
        }

        public String getBusinessOpport() {
                return business_opport;
        }

        public void setCrrentLevelId(Integer crrentLevelId) {
                this.crrentLevelId = crrentLevelId;
        }

        public void setConAddress(String conAddress) {
                this.conAddress = conAddress;
        }

        public void setConctDropDownStr(List<String> conctDropDownStr) {
                this.conctDropDownStr = conctDropDownStr;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list alter the
         * form's state.
         */
        public List<Integer> getBussDropDownId() {
                return bussDropDownId;
        }

        /**
         * Stored exactly as given; the class gives no meaning to particular status values.
         */
        public void setCustomerScaleAuditStatus(Integer customerScaleAuditStatus) {
                this.customerScaleAuditStatus = customerScaleAuditStatus;
        }

        public void setConctSelectValue(String conctSelectValue) {
                this.conctSelectValue = conctSelectValue;
        }

        public void setDropDownListId(List<Integer> dropDownListId) {
                this.dropDownListId = dropDownListId;
        }

        public List<String> getBussDropDownStr() {
                return bussDropDownStr;
        }

        public void setLevelType(Integer levelType) {
                this.levelType = levelType;
        }

        public void setDropDownListStr(List<String> dropDownListStr) {
                this.dropDownListStr = dropDownListStr;
        }

        public void setCrrentLevel(String crrentLevel) {
                this.crrentLevel = crrentLevel;
        }

        public Integer getBussSelectId() {
                return bussSelectId;
        }

        public void setOptionId(Integer optionId) {
                this.optionId = optionId;
        }

        public void setCustomerScale(String customerScale) {
                this.customerScale = customerScale;
        }

        public String getConAddress() {
                return conAddress;
        }

        public List<Integer> getConctDropDownId() {
                return conctDropDownId;
        }

        public List<String> getConctDropDownStr() {
                return conctDropDownStr;
        }

        public Integer getConctSelectId() {
                return conctSelectId;
        }

        public String getConctSelectValue() {
                return conctSelectValue;
        }



        public String getCrrentLevel() {
                return crrentLevel;
        }

        public Integer getCrrentLevelId() {
                return crrentLevelId;
        }



        public String getCustomerScale() {
                return customerScale;
        }

        public Integer getCustomerScaleAuditStatus() {
                return customerScaleAuditStatus;
        }

        public List<Integer> getDropDownListId() {
                return dropDownListId;
        }

        public List<String> getDropDownListStr() {
                return dropDownListStr;
        }

        public Integer getLevelType() {
                return levelType;
        }

        public Integer getOptionId() {
                return optionId;
        }

        public Boolean isShowCurrentLevel() {
                return isShowCurrentLevel;
        }
}
