/*
 * Holds a response payload of detail records arranged in three month slots, named cur, second and
 * third. DataBean gives each slot a month label, start and end strings and one CurMonthVoBean.
 * CurMonthVoBean holds the details as plain strings, many of them as a code field paired with a
 * matching ...Name text. No method computes, checks or converts anything: each getter returns what
 * the matching setter last stored, and any field never assigned stays null. The status fields of
 * the response itself come from CommonResponse.
 */
package cn.renvorix.crmbutler.entity.maintain;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;

public class BusinessInfoEnty extends CommonResponse implements Serializable {

    /**
     * Payload of the response. It stays null when nothing assigned it, so callers should check it
     * before reading any month slot.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean reference itself, so changes made through its setters are seen
     * by every holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The three month slots share one layout: a label, start and end strings, and a detail bean.
     * They are separate fields, not an array or list, so code that walks the months has to read
     * the three getter groups in turn. Any one slot can be filled while another is null.
     */
    public static class DataBean implements Serializable {
        /**
         * Month label for the current slot, kept as raw text. No format is enforced, so comparing
         * or sorting slots means parsing it first.
         */
        private String curMonth;
        /**
         * The end and start bounds are plain strings. Nothing here checks that start comes before
         * end or that either falls inside curMonth.
         */
        private String curMonthEnd;
        private String curMonthStart;
        /**
         * Details for the current slot. secondMonthVo and thirdMonthVo use the same type, so one
         * bean layout serves all three months.
         */
        private CurMonthVoBean curMonthVo;
        /**
         * The second slot mirrors the current one field for field.
         */
        private String secondMonth;
        private String secondMonthEnd;
        private String secondMonthStart;
        private CurMonthVoBean secondMonthVo;
        /**
         * The third slot has the same four-field layout as the other two.
         */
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
         * Returns null when the current slot has no details, so check the result before calling
         * its getters.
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

        /**
         * The second slot's detail bean, with the same null handling as getCurMonthVo.
         */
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

        /**
         * The third slot's detail bean, with the same null handling as getCurMonthVo.
         */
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
         * Detail record for one month slot. Every field is a String, including ones that look like
         * counts or times such as needCount and estimateTime, so callers must convert them and
         * handle null or unparsable text. Most values come in pairs, a ...Type code beside a
         * ...TypeName text, for example cpuConfigType and cpuConfigTypeName. The class stores both
         * as given and never derives one from the other.
         */
        public static class CurMonthVoBean implements Serializable {
            /**
             * businessMonth :
             * estimateTime :
             * needCount :
             * rentRange :
             * rentRangeName :
             * cpuConfigType :
             * cpuConfigTypeName :
             * memoryConfigType :
             * memoryConfigTypeName :
             * diskConfigType :
             * diskConfigTypeName :
             * gpuType :
             * gpuTypeName :
             * brandType :
             * brandTypeName :
             * brandOtherDesc :
             * postType :
             * postTypeName :
             * devicePurpose :
             * devicePurposeName :
             * deviceOtherDesc :
             * postOtherDesc :
             * leseLength :
             * leseLengthName :
             * businessConditionTypeName :
             * detailedDesc :
             */

            private String businessMonth, estimateTime, needCount, rentRange, rentRangeName,
                    cpuConfigType, cpuConfigTypeName, memoryConfigType, memoryConfigTypeName, diskConfigType, diskConfigTypeName
                    , gpuType, gpuTypeName, brandType, brandTypeName, brandOtherDesc, postType, postTypeName, devicePurpose,
                    devicePurposeName, deviceOtherDesc, postOtherDesc, leseLength, leseLengthName, businessConditionTypeName, detailedDesc;

            /**
             * Getters run in alphabetical order of field name. Each returns the stored value
             * unchanged, or null if it was never set.
             */
            public String getBrandOtherDesc() {
                return brandOtherDesc;
            }

            public String getBrandType() {
                return brandType;
            }

            public String getBrandTypeName() {
                return brandTypeName;
            }

            /**
             * Unlike the other ...TypeName values, businessConditionTypeName has no matching code
             * field in this bean, so only its text is held.
             */
            public String getBusinessConditionTypeName() {
                return businessConditionTypeName;
            }

            public String getBusinessMonth() {
                return businessMonth;
            }

            public String getCpuConfigType() {
                return cpuConfigType;
            }

            public String getCpuConfigTypeName() {
                return cpuConfigTypeName;
            }

            /**
             * detailedDesc is free text with no length or content check.
             */
            public String getDetailedDesc() {
                return detailedDesc;
            }

            public String getDeviceOtherDesc() {
                return deviceOtherDesc;
            }

            public String getDevicePurpose() {
                return devicePurpose;
            }

            public String getDevicePurposeName() {
                return devicePurposeName;
            }

            public String getDiskConfigType() {
                return diskConfigType;
            }

            public String getDiskConfigTypeName() {
                return diskConfigTypeName;
            }

            /**
             * estimateTime is kept as text. No date or time parsing happens here, so its format is
             * whatever the setter received.
             */
            public String getEstimateTime() {
                return estimateTime;
            }

            public String getGpuType() {
                return gpuType;
            }

            public String getGpuTypeName() {
                return gpuTypeName;
            }

            public String getLeseLength() {
                return leseLength;
            }

            public String getLeseLengthName() {
                return leseLengthName;
            }

            public String getMemoryConfigType() {
                return memoryConfigType;
            }

            public String getMemoryConfigTypeName() {
                return memoryConfigTypeName;
            }

            /**
             * needCount is a String, so totals across slots need explicit parsing. For example "3"
             * in the current slot and "2" in the second give 5 only after Integer.parseInt on
             * each, and a null value there throws NumberFormatException.
             */
            public String getNeedCount() {
                return needCount;
            }

            public String getPostOtherDesc() {
                return postOtherDesc;
            }

            public String getPostType() {
                return postType;
            }

            public String getPostTypeName() {
                return postTypeName;
            }

            public String getRentRange() {
                return rentRange;
            }

            public String getRentRangeName() {
                return rentRangeName;
            }

            /**
             * Setters, also alphabetical, store the argument as given, with no trimming,
             * validation or null check.
             */
            public void setBrandOtherDesc(String brandOtherDesc) {
                this.brandOtherDesc = brandOtherDesc;
            }

            public void setBrandType(String brandType) {
                this.brandType = brandType;
            }

            public void setBrandTypeName(String brandTypeName) {
                this.brandTypeName = brandTypeName;
            }

            public void setBusinessConditionTypeName(String businessConditionTypeName) {
                this.businessConditionTypeName = businessConditionTypeName;
            }

            public void setBusinessMonth(String businessMonth) {
                this.businessMonth = businessMonth;
            }

            /**
             * Setting a ...Type code leaves its ...TypeName untouched, so a caller that changes
             * one must set the other to keep the pair consistent.
             */
            public void setCpuConfigType(String cpuConfigType) {
                this.cpuConfigType = cpuConfigType;
            }

            public void setCpuConfigTypeName(String cpuConfigTypeName) {
                this.cpuConfigTypeName = cpuConfigTypeName;
            }

            public void setDetailedDesc(String detailedDesc) {
                this.detailedDesc = detailedDesc;
            }

            public void setDeviceOtherDesc(String deviceOtherDesc) {
                this.deviceOtherDesc = deviceOtherDesc;
            }

            public void setDevicePurpose(String devicePurpose) {
                this.devicePurpose = devicePurpose;
            }

            public void setDevicePurposeName(String devicePurposeName) {
                this.devicePurposeName = devicePurposeName;
            }

            public void setDiskConfigType(String diskConfigType) {
                this.diskConfigType = diskConfigType;
            }

            public void setDiskConfigTypeName(String diskConfigTypeName) {
                this.diskConfigTypeName = diskConfigTypeName;
            }

            public void setEstimateTime(String estimateTime) {
                this.estimateTime = estimateTime;
            }

            public void setGpuType(String gpuType) {
                this.gpuType = gpuType;
            }

            public void setGpuTypeName(String gpuTypeName) {
                this.gpuTypeName = gpuTypeName;
            }

            /**
             * leseLength and leseLengthName are a code-and-name pair, set separately like the
             * other pairs.
             */
            public void setLeseLength(String leseLength) {
                this.leseLength = leseLength;
            }

            public void setLeseLengthName(String leseLengthName) {
                this.leseLengthName = leseLengthName;
            }

            public void setMemoryConfigType(String memoryConfigType) {
                this.memoryConfigType = memoryConfigType;
            }

            public void setMemoryConfigTypeName(String memoryConfigTypeName) {
                this.memoryConfigTypeName = memoryConfigTypeName;
            }

            public void setNeedCount(String needCount) {
                this.needCount = needCount;
            }

            public void setPostOtherDesc(String postOtherDesc) {
                this.postOtherDesc = postOtherDesc;
            }

            public void setPostType(String postType) {
                this.postType = postType;
            }

            public void setPostTypeName(String postTypeName) {
                this.postTypeName = postTypeName;
            }

            /**
             * rentRange and rentRangeName are set independently. If only one is updated, the pair
             * falls out of step.
             */
            public void setRentRange(String rentRange) {
                this.rentRange = rentRange;
            }

            public void setRentRangeName(String rentRangeName) {
                this.rentRangeName = rentRangeName;
            }
        }

    }
}
