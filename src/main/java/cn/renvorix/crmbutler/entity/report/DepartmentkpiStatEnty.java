/*
 * Models a report response whose payload is a list of per-user rows, each a flat record of
 * identity and department fields, counts, money amounts and date strings. The outer class adds
 * that row list to what CommonResponse carries, and each DataBean row is a plain holder: every
 * getter returns one field unchanged and every setter stores its argument in one field. There are
 * no checks, conversions or links between fields. Whole-number fields are int and read 0 when
 * never set, while many measures are Double and stay null, so callers must tell absent values from
 * zero themselves.
 */
package cn.renvorix.crmbutler.entity.report;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * Adds only the row list to CommonResponse; rows keep whatever order the list was filled in, since
 * nothing here sorts or groups them by department or user.
 */
public class DepartmentkpiStatEnty extends CommonResponse {

    /**
     * No setter is declared and nothing in this class assigns the field, so it stays null unless
     * the private field is written directly from outside the accessors.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing rows through the
     * result changes this response; callers should expect null when no rows were written.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested, so rows can be created without an outer response instance; equals and
     * hashCode are not overridden, so two rows holding the same values are still unequal.
     */
    public static class DataBean {

        /**
         * Like every int field here, this defaults to 0 when never set, so an unset id and a real
         * id of 0 cannot be told apart.
         */
        private int userId;
        private String userName;
        private String userTitle;
        /**
         * Double fields default to null; unboxing one, as in double c =
         * row.getSaleManCustomerCount(), throws NullPointerException when the value was never set.
         */
        private Double saleManCustomerCount;
        private Double alreadyVisitCustomerCount;
        /**
         * Stored as given and not computed from the two counts above, so a row with 5 visited of
         * 10 customers holds 0.5 only if whoever fills the row sets it.
         */
        private Double customerVisitCoverRate;
        private int departmentId;
        private String departmentName;
        private int id;
        /**
         * Independent of the fullYear field below: both start false and each has its own
         * accessors, so setting one leaves the other unchanged.
         */
        private boolean isFullYear;
        /**
         * The current, increase and last totals are stored separately; current 12 and last 10
         * yields increase 2 only if that value is set too, since nothing subtracts them here.
         */
        private Double currentSaleManTotalCount;
        private Double increaseSaleManTotalCount;
        private Double lastSaleManTotalCount;
        private Double saleManIncreaseCustomerTotalCount;
        private Double saleManHistoryCustomerCount;
        private Double saleManLostCustomerCount;
        private Double newSignNum;
        private Double newSignReturnNum;
        /**
         * The four received and receivable amounts are separate Doubles; no total, difference or
         * ratio is derived from them, and netAmount is not computed from them either.
         */
        private Double noEnoughYearReceived;
        private Double noEnoughYearReceivable;
        private Double enoughYearReceived;
        private Double enoughYearReceivable;
        private Double netAmount;
        /**
         * joinDuration and joinDurationFormat are independent, so setting the number leaves the
         * formatted string as it was, including null.
         */
        private int joinDuration;
        private String joinDurationFormat;
        private boolean fullYear;
        /**
         * Four counts are held twice, as a Double and as an int (orderedDeviceNew,
         * orderedDeviceRenew, shortRentNum, enoughYearDeviceNum); no setter copies between a pair,
         * so orderedDeviceNew 3 can sit beside orderedDeviceNewDouble null.
         */
        private Double orderedDeviceNewDouble;
        private int orderedDeviceNew;
        private Double orderedDeviceRenewDouble;
        private int orderedDeviceRenew;
        private int shortRentNum;
        private int enoughYearDeviceNum;
        private Double shortRentNumDouble;
        private Double enoughYearDeviceNumDouble;
        /**
         * orderedCustomerNum and orderedCustomerNumCount below are separate ints with no link, as
         * are orderedDeviceNum and orderedDeviceNumCount.
         */
        private int orderedCustomerNum;
        private int orderedCustomerNew;
        private int orderedDeviceNum;
        /**
         * returnNum, pureAdd and the past-one-year figures are stored as given; pureAdd is not
         * derived from newSignNum minus returnNum anywhere in this class.
         */
        private Double returnNum;
        private Double pureAdd;
        private Double returnPastOneYearNum;
        /**
         * createTime, statMonth, joinDate and leaveDate are plain strings; no parsing or format
         * check happens, so any text, or null, is kept as is.
         */
        private String createTime;
        private String statMonth;
        private int deviceANum;
        private int deviceBNum;
        /**
         * customerANum through customerSNum are independent ints; nothing here sums them or
         * compares them with the other customer counts.
         */
        private int customerANum;
        private int customerBNum;
        private int customerCNum;
        private int customerDNum;
        private int customerSNum;
        private int orderedDeviceNumCount;
        private int rentDeviceNum;
        private Double platformNum;
        /**
         * redundancyA, redundancyB and editStatus are carried through unchanged; nothing in this
         * class reads or interprets their text.
         */
        private String redundancyA;
        private String redundancyB;
        private String editStatus;
        private int orderedCustomerNumCount;
        private String joinDate;
        private String leaveDate;
        private Double returnNetPastOneYearNum;
        private Double fullYearLastMonthPayed;

        public Double getReturnNetPastOneYearNum() {
            return returnNetPastOneYearNum;
        }

        /**
         * Accepts null, which later makes getReturnNetPastOneYearNum return null; the same holds
         * for every Double setter in this row.
         */
        public void setReturnNetPastOneYearNum(Double returnNetPastOneYearNum) {
            this.returnNetPastOneYearNum = returnNetPastOneYearNum;
        }

        /**
         * Returns null when no join date was set; getLeaveDate behaves the same, and neither
         * checks for blank text.
         */
        public String getJoinDate() {
            return joinDate;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public void setJoinDate(String joinDate) {
            this.joinDate = joinDate;
        }

        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }


        public int getUserId() {
            return userId;
        }

        /**
         * Stores the value without a range check, so negative or zero ids are kept; the other int
         * setters behave the same.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public Double getSaleManCustomerCount() {
            return saleManCustomerCount;
        }

        public void setSaleManCustomerCount(Double saleManCustomerCount) {
            this.saleManCustomerCount = saleManCustomerCount;
        }

        public Double getAlreadyVisitCustomerCount() {
            return alreadyVisitCustomerCount;
        }

        public void setAlreadyVisitCustomerCount(Double alreadyVisitCustomerCount) {
            this.alreadyVisitCustomerCount = alreadyVisitCustomerCount;
        }

        public Double getCustomerVisitCoverRate() {
            return customerVisitCoverRate;
        }

        public void setCustomerVisitCoverRate(Double customerVisitCoverRate) {
            this.customerVisitCoverRate = customerVisitCoverRate;
        }


        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        /**
         * Reads the fullYear field, not isFullYear; under JavaBeans naming this accessor pair
         * exposes a property named fullYear.
         */
        public boolean isFullYear() {
            return fullYear;
        }

        /**
         * Writes only fullYear; isFullYear keeps its previous value.
         */
        public void setFullYear(boolean fullYear) {
            this.fullYear = fullYear;
        }

        public Double getCurrentSaleManTotalCount() {
            return currentSaleManTotalCount;
        }

        public void setCurrentSaleManTotalCount(Double currentSaleManTotalCount) {
            this.currentSaleManTotalCount = currentSaleManTotalCount;
        }

        public Double getIncreaseSaleManTotalCount() {
            return increaseSaleManTotalCount;
        }

        public void setIncreaseSaleManTotalCount(Double increaseSaleManTotalCount) {
            this.increaseSaleManTotalCount = increaseSaleManTotalCount;
        }

        public Double getLastSaleManTotalCount() {
            return lastSaleManTotalCount;
        }

        public void setLastSaleManTotalCount(Double lastSaleManTotalCount) {
            this.lastSaleManTotalCount = lastSaleManTotalCount;
        }

        public Double getSaleManIncreaseCustomerTotalCount() {
            return saleManIncreaseCustomerTotalCount;
        }

        public void setSaleManIncreaseCustomerTotalCount(Double saleManIncreaseCustomerTotalCount) {
            this.saleManIncreaseCustomerTotalCount = saleManIncreaseCustomerTotalCount;
        }

        public Double getSaleManHistoryCustomerCount() {
            return saleManHistoryCustomerCount;
        }

        public void setSaleManHistoryCustomerCount(Double saleManHistoryCustomerCount) {
            this.saleManHistoryCustomerCount = saleManHistoryCustomerCount;
        }

        public Double getSaleManLostCustomerCount() {
            return saleManLostCustomerCount;
        }

        public void setSaleManLostCustomerCount(Double saleManLostCustomerCount) {
            this.saleManLostCustomerCount = saleManLostCustomerCount;
        }

        public Double getNewSignNum() {
            return newSignNum;
        }

        public void setNewSignNum(Double newSignNum) {
            this.newSignNum = newSignNum;
        }

        public Double getNewSignReturnNum() {
            return newSignReturnNum;
        }

        public void setNewSignReturnNum(Double newSignReturnNum) {
            this.newSignReturnNum = newSignReturnNum;
        }

        public Double getNoEnoughYearReceived() {
            return noEnoughYearReceived;
        }

        public void setNoEnoughYearReceived(Double noEnoughYearReceived) {
            this.noEnoughYearReceived = noEnoughYearReceived;
        }

        public Double getNoEnoughYearReceivable() {
            return noEnoughYearReceivable;
        }

        public void setNoEnoughYearReceivable(Double noEnoughYearReceivable) {
            this.noEnoughYearReceivable = noEnoughYearReceivable;
        }

        public Double getEnoughYearReceived() {
            return enoughYearReceived;
        }

        public void setEnoughYearReceived(Double enoughYearReceived) {
            this.enoughYearReceived = enoughYearReceived;
        }

        public Double getEnoughYearReceivable() {
            return enoughYearReceivable;
        }

        public void setEnoughYearReceivable(Double enoughYearReceivable) {
            this.enoughYearReceivable = enoughYearReceivable;
        }

        public Double getNetAmount() {
            return netAmount;
        }

        public void setNetAmount(Double netAmount) {
            this.netAmount = netAmount;
        }

        /**
         * Returns 0 when no duration was set, which callers cannot tell apart from a real duration
         * of 0.
         */
        public int getJoinDuration() {
            return joinDuration;
        }

        public void setJoinDuration(int joinDuration) {
            this.joinDuration = joinDuration;
        }

        public String getJoinDurationFormat() {
            return joinDurationFormat;
        }

        public void setJoinDurationFormat(String joinDurationFormat) {
            this.joinDurationFormat = joinDurationFormat;
        }

        public Double getOrderedDeviceNewDouble() {
            return orderedDeviceNewDouble;
        }

        public void setOrderedDeviceNewDouble(Double orderedDeviceNewDouble) {
            this.orderedDeviceNewDouble = orderedDeviceNewDouble;
        }

        public int getOrderedDeviceNew() {
            return orderedDeviceNew;
        }

        public void setOrderedDeviceNew(int orderedDeviceNew) {
            this.orderedDeviceNew = orderedDeviceNew;
        }

        public Double getOrderedDeviceRenewDouble() {
            return orderedDeviceRenewDouble;
        }

        public void setOrderedDeviceRenewDouble(Double orderedDeviceRenewDouble) {
            this.orderedDeviceRenewDouble = orderedDeviceRenewDouble;
        }

        public int getOrderedDeviceRenew() {
            return orderedDeviceRenew;
        }

        public void setOrderedDeviceRenew(int orderedDeviceRenew) {
            this.orderedDeviceRenew = orderedDeviceRenew;
        }

        public int getShortRentNum() {
            return shortRentNum;
        }

        public void setShortRentNum(int shortRentNum) {
            this.shortRentNum = shortRentNum;
        }

        public int getEnoughYearDeviceNum() {
            return enoughYearDeviceNum;
        }

        public void setEnoughYearDeviceNum(int enoughYearDeviceNum) {
            this.enoughYearDeviceNum = enoughYearDeviceNum;
        }

        public Double getShortRentNumDouble() {
            return shortRentNumDouble;
        }

        public void setShortRentNumDouble(Double shortRentNumDouble) {
            this.shortRentNumDouble = shortRentNumDouble;
        }

        public Double getEnoughYearDeviceNumDouble() {
            return enoughYearDeviceNumDouble;
        }

        public void setEnoughYearDeviceNumDouble(Double enoughYearDeviceNumDouble) {
            this.enoughYearDeviceNumDouble = enoughYearDeviceNumDouble;
        }

        public int getOrderedCustomerNum() {
            return orderedCustomerNum;
        }

        public void setOrderedCustomerNum(int orderedCustomerNum) {
            this.orderedCustomerNum = orderedCustomerNum;
        }

        public int getOrderedCustomerNew() {
            return orderedCustomerNew;
        }

        public void setOrderedCustomerNew(int orderedCustomerNew) {
            this.orderedCustomerNew = orderedCustomerNew;
        }

        public int getOrderedDeviceNum() {
            return orderedDeviceNum;
        }

        public void setOrderedDeviceNum(int orderedDeviceNum) {
            this.orderedDeviceNum = orderedDeviceNum;
        }

        public Double getReturnNum() {
            return returnNum;
        }

        public void setReturnNum(Double returnNum) {
            this.returnNum = returnNum;
        }

        public Double getPureAdd() {
            return pureAdd;
        }

        public void setPureAdd(Double pureAdd) {
            this.pureAdd = pureAdd;
        }

        public Double getReturnPastOneYearNum() {
            return returnPastOneYearNum;
        }

        public void setReturnPastOneYearNum(Double returnPastOneYearNum) {
            this.returnPastOneYearNum = returnPastOneYearNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Its setter is declared further down, after the isFullYear accessors; member order in a
         * Java class has no effect on behaviour.
         */
        public int getDeviceANum() {
            return deviceANum;
        }

        public Double getFullYearLastMonthPayed() {
            return fullYearLastMonthPayed;
        }

        public void setFullYearLastMonthPayed(Double fullYearLastMonthPayed) {
            this.fullYearLastMonthPayed = fullYearLastMonthPayed;
        }


        /**
         * Reads the isFullYear field; because the field name already starts with is, bean tools
         * see this pair as a separate property named isFullYear.
         */
        public boolean isIsFullYear() {
            return isFullYear;
        }

        /**
         * Writes only isFullYear, so isFullYear() still reads the unchanged fullYear field
         * afterwards.
         */
        public void setIsFullYear(boolean isFullYear) {
            this.isFullYear = isFullYear;
        }


        public void setDeviceANum(int deviceANum) {
            this.deviceANum = deviceANum;
        }

        public int getDeviceBNum() {
            return deviceBNum;
        }

        public void setDeviceBNum(int deviceBNum) {
            this.deviceBNum = deviceBNum;
        }

        public int getCustomerANum() {
            return customerANum;
        }

        public void setCustomerANum(int customerANum) {
            this.customerANum = customerANum;
        }

        public int getCustomerBNum() {
            return customerBNum;
        }

        public void setCustomerBNum(int customerBNum) {
            this.customerBNum = customerBNum;
        }

        public int getCustomerCNum() {
            return customerCNum;
        }

        public void setCustomerCNum(int customerCNum) {
            this.customerCNum = customerCNum;
        }

        public int getCustomerDNum() {
            return customerDNum;
        }

        public void setCustomerDNum(int customerDNum) {
            this.customerDNum = customerDNum;
        }

        public int getCustomerSNum() {
            return customerSNum;
        }

        public void setCustomerSNum(int customerSNum) {
            this.customerSNum = customerSNum;
        }

        public int getOrderedDeviceNumCount() {
            return orderedDeviceNumCount;
        }

        public void setOrderedDeviceNumCount(int orderedDeviceNumCount) {
            this.orderedDeviceNumCount = orderedDeviceNumCount;
        }

        public int getRentDeviceNum() {
            return rentDeviceNum;
        }

        public void setRentDeviceNum(int rentDeviceNum) {
            this.rentDeviceNum = rentDeviceNum;
        }

        /**
         * Unlike the int counts near it, platformNum is a Double and reads null, not 0, when never
         * set.
         */
        public Double getPlatformNum() {
            return platformNum;
        }

        public void setPlatformNum(Double platformNum) {
            this.platformNum = platformNum;
        }

        public String getRedundancyA() {
            return redundancyA;
        }

        public void setRedundancyA(String redundancyA) {
            this.redundancyA = redundancyA;
        }

        public String getRedundancyB() {
            return redundancyB;
        }

        public void setRedundancyB(String redundancyB) {
            this.redundancyB = redundancyB;
        }


        public String getEditStatus() {
            return editStatus;
        }

        public void setEditStatus(String editStatus) {
            this.editStatus = editStatus;
        }

        public int getOrderedCustomerNumCount() {
            return orderedCustomerNumCount;
        }

        public void setOrderedCustomerNumCount(int orderedCustomerNumCount) {
            this.orderedCustomerNumCount = orderedCustomerNumCount;
        }

        /**
         * Returns the month string exactly as stored; no format is enforced, so comparing or
         * sorting rows by it works only as text.
         */
        public String getStatMonth() {
            return statMonth;
        }

        public void setStatMonth(String statMonth) {
            this.statMonth = statMonth;
        }
        /**
         * Declared after the accessors but still ordinary row fields; like the other ints they
         * start at 0.
         */
        private int ordered90CustomerNum;
        private int ordered45CustomerNum;

        /**
         * Returns 0 when never set; ordered90CustomerNum and ordered45CustomerNum are not linked
         * to each other or to orderedCustomerNum.
         */
        public int getOrdered90CustomerNum() {
            return ordered90CustomerNum;
        }

        public int getOrdered45CustomerNum() {
            return ordered45CustomerNum;
        }

        public void setOrdered90CustomerNum(int ordered90CustomerNum) {
            this.ordered90CustomerNum = ordered90CustomerNum;
        }

        public void setOrdered45CustomerNum(int ordered45CustomerNum) {
            this.ordered45CustomerNum = ordered45CustomerNum;
        }


    }
}
