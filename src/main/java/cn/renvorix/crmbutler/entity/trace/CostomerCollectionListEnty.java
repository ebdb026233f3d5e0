/*
 * Response type for a list of customer entries: data holds an int total and a saleCollectList of
 * SaleCollectListBean rows. Each row carries customer and record ids, names of the users attached
 * to it, and creation and update times as Strings. It also carries several code fields, each
 * paired with a Desc text. The outer data has only a getter, and the nested beans pair every field
 * with a getter and setter.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class CostomerCollectionListEnty extends CommonResponse {
    /**
     * Exposed through getData only; this class has no setter for it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so instances do not need an enclosing CostomerCollectionListEnty.
     */
    public static class DataBean {

        /**
         * Primitive int, so an unset total reads 0, which looks the same as an empty result;
         * nothing here checks it against the list's size.
         */
        private int total;
        private List<SaleCollectListBean> saleCollectList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Hands back the stored list reference rather than a copy, so edits through it change this
         * bean.
         */
        public List<SaleCollectListBean> getSaleCollectList() {
            return saleCollectList;
        }

        public void setSaleCollectList(List<SaleCollectListBean> saleCollectList) {
            this.saleCollectList = saleCollectList;
        }

        /**
         * One entry; the boxed fields customerId, id, phase and sceneApplyRight stay null when
         * unset, while the int fields privateSeaType, statusId and userId default to 0.
         */
        public static class SaleCollectListBean {

            private String areaDesc;
            private String companyScale;
            private String createdTime;
            private String creditStatusDesc;
            /**
             * customerId and id are separate Long values; the bean does not relate one to the
             * other.
             */
            private Long customerId;
            private String customerName;
            private Long id;
            private String leftDayDesc;
            private String newUserName;
            /**
             * phase is an Integer code and phaseDesc its text form; they are set independently, so
             * updating one does not update the other.
             */
            private Integer phase;
            private String phaseDesc;
            /**
             * privateSeaType is a primitive int whose matching text is privateSeaTypeDesc; a 0
             * here may mean either an unset value or a real code.
             */
            private int privateSeaType;
            private String privateSeaTypeDesc;
            private String remark;
            private String renewName;
            /**
             * Boxed Integer, so null can signal that the value was never supplied, distinct from
             * 0.
             */
            private Integer sceneApplyRight;
            private String statusDesc;
            /**
             * statusId pairs with statusDesc in the same way, kept in step only by whoever sets
             * them.
             */
            private int statusId;
            private String updateTime;
            /**
             * userId is an int while customerId and id are Long; userName and newUserName are
             * plain Strings with no link to userId here.
             */
            private int userId;
            private String userName;

            public String getAreaDesc() {
                return areaDesc;
            }

            public void setAreaDesc(String areaDesc) {
                this.areaDesc = areaDesc;
            }

            public String getCompanyScale() {
                return companyScale;
            }

            public void setCompanyScale(String companyScale) {
                this.companyScale = companyScale;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getCreditStatusDesc() {
                return creditStatusDesc;
            }

            public void setCreditStatusDesc(String creditStatusDesc) {
                this.creditStatusDesc = creditStatusDesc;
            }

            public Long getCustomerId() {
                return customerId;
            }

            public void setCustomerId(Long customerId) {
                this.customerId = customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getLeftDayDesc() {
                return leftDayDesc;
            }

            public void setLeftDayDesc(String leftDayDesc) {
                this.leftDayDesc = leftDayDesc;
            }

            public String getNewUserName() {
                return newUserName;
            }

            public void setNewUserName(String newUserName) {
                this.newUserName = newUserName;
            }

            public Integer getPhase() {
                return phase;
            }

            public void setPhase(Integer phase) {
                this.phase = phase;
            }

            public String getPhaseDesc() {
                return phaseDesc;
            }

            public void setPhaseDesc(String phaseDesc) {
                this.phaseDesc = phaseDesc;
            }

            public int getPrivateSeaType() {
                return privateSeaType;
            }

            public void setPrivateSeaType(int privateSeaType) {
                this.privateSeaType = privateSeaType;
            }

            public String getPrivateSeaTypeDesc() {
                return privateSeaTypeDesc;
            }

            public void setPrivateSeaTypeDesc(String privateSeaTypeDesc) {
                this.privateSeaTypeDesc = privateSeaTypeDesc;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRenewName() {
                return renewName;
            }

            public void setRenewName(String renewName) {
                this.renewName = renewName;
            }

            public Integer getSceneApplyRight() {
                return sceneApplyRight;
            }

            public void setSceneApplyRight(Integer sceneApplyRight) {
                this.sceneApplyRight = sceneApplyRight;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public int getStatusId() {
                return statusId;
            }

            public void setStatusId(int statusId) {
                this.statusId = statusId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
