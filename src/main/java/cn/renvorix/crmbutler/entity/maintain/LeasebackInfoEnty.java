/*
 * Holds a response payload with the same three-slot month layout as BusinessInfoEnty. Each slot
 * has a label, start and end strings and a detail bean. Here the detail bean carries a record id,
 * a leaseback number, time, description and month, plus a reason type code with its name. Every
 * value is a String stored as given: getters return stored references and nothing validates or
 * converts.
 */
package cn.renvorix.crmbutler.entity.maintain;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;

public class LeasebackInfoEnty extends CommonResponse implements Serializable {

    /**
     * Payload of the response. It is null unless assigned, so check it before reading the slots.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has the same slot layout as BusinessInfoEnty.DataBean but is a distinct type. Neither can be
     * assigned to the other, so code that handles both has to be written for each.
     */
    public static class DataBean implements Serializable {
        private String curMonth;
        private String curMonthEnd;
        private String curMonthStart;
        private CurMonthVoBean curMonthVo;
        private String secondMonth;
        private String secondMonthEnd;
        private String secondMonthStart;
        private CurMonthVoBean secondMonthVo;
        private String thirdMonth;
        private String thirdMonthEnd;
        private String thirdMonthStart;
        private CurMonthVoBean thirdMonthVo;

        public String getCurMonth() {
            return curMonth;
        }

        public String getCurMonthEnd() {
            return curMonthEnd;
        }

        public String getCurMonthStart() {
            return curMonthStart;
        }

        /**
         * Returns null when the current slot has no record. The second and third slot getters
         * behave the same way.
         */
        public CurMonthVoBean getCurMonthVo() {
            return curMonthVo;
        }

        public String getSecondMonth() {
            return secondMonth;
        }

        public String getSecondMonthEnd() {
            return secondMonthEnd;
        }

        public String getSecondMonthStart() {
            return secondMonthStart;
        }

        public CurMonthVoBean getSecondMonthVo() {
            return secondMonthVo;
        }

        public String getThirdMonth() {
            return thirdMonth;
        }

        public String getThirdMonthEnd() {
            return thirdMonthEnd;
        }

        public String getThirdMonthStart() {
            return thirdMonthStart;
        }

        public CurMonthVoBean getThirdMonthVo() {
            return thirdMonthVo;
        }

        public void setCurMonth(String curMonth) {
            this.curMonth = curMonth;
        }

        public void setCurMonthEnd(String curMonthEnd) {
            this.curMonthEnd = curMonthEnd;
        }

        public void setCurMonthStart(String curMonthStart) {
            this.curMonthStart = curMonthStart;
        }

        public void setCurMonthVo(CurMonthVoBean curMonthVo) {
            this.curMonthVo = curMonthVo;
        }

        public void setSecondMonth(String secondMonth) {
            this.secondMonth = secondMonth;
        }

        public void setSecondMonthEnd(String secondMonthEnd) {
            this.secondMonthEnd = secondMonthEnd;
        }

        public void setSecondMonthStart(String secondMonthStart) {
            this.secondMonthStart = secondMonthStart;
        }

        public void setSecondMonthVo(CurMonthVoBean secondMonthVo) {
            this.secondMonthVo = secondMonthVo;
        }

        public void setThirdMonth(String thirdMonth) {
            this.thirdMonth = thirdMonth;
        }

        public void setThirdMonthEnd(String thirdMonthEnd) {
            this.thirdMonthEnd = thirdMonthEnd;
        }

        public void setThirdMonthStart(String thirdMonthStart) {
            this.thirdMonthStart = thirdMonthStart;
        }

        public void setThirdMonthVo(CurMonthVoBean thirdMonthVo) {
            this.thirdMonthVo = thirdMonthVo;
        }

        /**
         * One record per month slot. This is a separate nested type from the CurMonthVoBean in
         * BusinessInfoEnty, even though the simple names match. References must name the enclosing
         * class to pick the right one.
         */
        public static class CurMonthVoBean implements Serializable {
            /**
             * recordId :
             * leasebackNum :
             * leasebackTime :
             * leasebackDesc :
             * leasebackMonth :
             * leasebackResonType :
             * leasebackResonTypeName :
             */

            private String recordId, leasebackNum, leasebackTime, leasebackDesc, leasebackMonth, leasebackResonType, leasebackResonTypeName;

            /**
             * Getters return the stored strings unchanged, or null if a value was never set.
             */
            public String getLeasebackDesc() {
                return leasebackDesc;
            }

            public String getLeasebackMonth() {
                return leasebackMonth;
            }

            /**
             * leasebackNum is text, so it must be parsed before any arithmetic. A null or
             * non-numeric value fails at that point, not here.
             */
            public String getLeasebackNum() {
                return leasebackNum;
            }

            /**
             * leasebackResonType and leasebackResonTypeName are stored independently. Setting one
             * never updates the other.
             */
            public String getLeasebackResonType() {
                return leasebackResonType;
            }

            public String getLeasebackResonTypeName() {
                return leasebackResonTypeName;
            }

            public String getLeasebackTime() {
                return leasebackTime;
            }

            /**
             * recordId is the only identifier in this bean. Nothing here keeps it unique across
             * the three slots.
             */
            public String getRecordId() {
                return recordId;
            }

            /**
             * Setters store the argument as given, with no null, trimming or format check.
             */
            public void setLeasebackDesc(String leasebackDesc) {
                this.leasebackDesc = leasebackDesc;
            }

            public void setLeasebackMonth(String leasebackMonth) {
                this.leasebackMonth = leasebackMonth;
            }

            public void setLeasebackNum(String leasebackNum) {
                this.leasebackNum = leasebackNum;
            }

            public void setLeasebackResonType(String leasebackResonType) {
                this.leasebackResonType = leasebackResonType;
            }

            public void setLeasebackResonTypeName(String leasebackResonTypeName) {
                this.leasebackResonTypeName = leasebackResonTypeName;
            }

            public void setLeasebackTime(String leasebackTime) {
                this.leasebackTime = leasebackTime;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }
        }

    }
}
