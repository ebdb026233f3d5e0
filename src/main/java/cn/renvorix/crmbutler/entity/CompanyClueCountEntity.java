/*
 * Wraps a count response: data holds three Integer tallies that are read and written through
 * accessors which only pass values through.
 */
package cn.renvorix.crmbutler.entity;

/**
 * Description: 线索状态 统计数量
 */
public class CompanyClueCountEntity extends CommonResponse {

    /**
     * data : {"approveNum":70,"cancelNum":3,"noApproveNum":15}
     */

    private DataBean data;

    /**
     * Returns null when no data was filled in, so check it before reading the counts.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * approveNum : 70
         * cancelNum : 3
         * noApproveNum : 15
         */

        private Integer approveNum;
        /**
         * Integer rather than int for all three counts, so an unset count stays null, and unboxing
         * it into an int throws NullPointerException.
         */
        private Integer cancelNum;
        private Integer noApproveNum;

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
