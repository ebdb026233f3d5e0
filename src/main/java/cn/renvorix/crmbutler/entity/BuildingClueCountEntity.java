/*
 * Holds the counts for a building-clue review list (not approved, cancelled and approved), wrapped
 * in DataBean and read through getData.
 */
package cn.renvorix.crmbutler.entity;

/**
 * 描述: 建筑线索审核列表数量
 */

public class BuildingClueCountEntity extends CommonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {

        /**
         * Integer rather than int, so each of the three counts reads as null, not zero, until its
         * setter runs.
         */
        private Integer noApproveNum;
        private Integer cancelNum;
        private Integer approveNum;

        public Integer getApproveNum() {
            return approveNum;
        }

        public Integer getCancelNum() {
            return cancelNum;
        }

        public Integer getNoApproveNum() {
            return noApproveNum;
        }

        public void setApproveNum(Integer approveNum) {
            this.approveNum = approveNum;
        }

        public void setCancelNum(Integer cancelNum) {
            this.cancelNum = cancelNum;
        }

        public void setNoApproveNum(Integer noApproveNum) {
            this.noApproveNum = noApproveNum;
        }
    }
}
