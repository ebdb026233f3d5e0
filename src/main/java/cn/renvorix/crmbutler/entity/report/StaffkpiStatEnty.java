/*
 * Carries one report response. On top of whatever CommonResponse holds, it wraps a list of
 * DataBean rows, and each row is a flat record of one person's monthly statistics, keyed by user,
 * department and month. Nothing here computes, derives or validates a value: every DataBean field
 * is stored exactly as its setter receives it and handed back unchanged by its getter. The outer
 * class offers only a getter for the list, so the list itself can only be filled by code that
 * writes the private field directly. Rows, by contrast, can be built or edited one setter at a
 * time.
 */
package cn.renvorix.crmbutler.entity.report;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * Extends CommonResponse, so an instance can be passed wherever that type is expected; the only
 * thing this subclass adds is the row list.
 */
public class StaffkpiStatEnty extends CommonResponse {

    /**
     * data[List] : id[Integer] ,	主键
     * userName[String] ,	姓名
     * userTitle[String] ,
     * departmentId[Integer] ,	部门主键
     * departmentName[String] ,	部门名称
     * createTime[Date] ,	创建时间
     * statMonth[Date] ,	统计月份
     * lastSaleManTotalCount[Double] ,	上月总数
     * increaseSaleManTotalCount[Double] ,	新增人数
     * pureAdd[Double] ,	纯新增
     * saleManIncreaseCustomerTotalCount[Double] ,	新增客户数
     * saleManLostCustomerCount[Double] ,	流失客户数
     * saleManHistoryCustomerCount[Double] ,	累计历史客户数
     * currentSaleManTotalCount[Integer] ,	当月月末客户总数
     * saleManCustomerCount[Double] ,	在跟数
     * alreadyVisitCustomerCount[Integer] ,	已拜访客户
     * customerVisitCoverRate[Integer] ,	客户覆盖率
     * newSignNum[Double] ,	新签个数
     * newSignReturnNum[Double] ,	新签回款
     * enoughYearDeviceNumDouble[Double] ,	满年设备个数
     * enoughYearDeviceNum[Integer] ,	满年设备个数
     * enoughYearReceivable[Double] ,	满年应收
     * enoughYearReceived[Double] ,	满年实收
     * fullYearLastMonthPayed[Double] ,	满年上月已付
     * noEnoughYearReceivable[Double] ,	未满年应收
     * noEnoughYearReceived[Double] ,	未满年实收
     * platformNum[Double] ,	平台接单量
     * returnNum[Double] ,	回收量
     * returnPastOneYearNum[Double] ,	回收超过1年数
     * returnNetPastOneYearNum[Double] ,	回收超过1年网营数
     * netAmount[Double] ,	网营金额
     * rentDeviceNum[Integer] ,	在租设备
     * orderedDeviceNumCount[Integer] ,	下单设备总数
     * orderedDeviceNum[Integer] ,	下单设备数
     * orderedDeviceNew[Integer] ,	新设备成交
     * orderedDeviceRenew[Integer] ,	续租设备成交
     * orderedDeviceNewDouble[Double] ,	新设备成交
     * orderedDeviceRenewDouble[Double] ,	续租设备成交
     * shortRentNumDouble[Double]
     * shortRentNum[Integer] ,	短租数量
     * orderedCustomerNew[Integer] ,	新进客户
     * orderedCustomerNum[Integer] ,	下单客户数
     * orderedCustomerNumCount[Integer] ,	下单客户总数
     * customerANum[Integer] ,	A类客户数
     * customerBNum[Integer] ,	B类客户数
     * customerCNum[Integer] ,	C类客户数
     * customerDNum[Integer] ,	D类客户数
     * customerSNum[Integer] ,	S类用户数
     * ordered45CustomerNum[Integer] ,	45天以上
     * ordered90CustomerNum[Integer] ,	90天以上
     * deviceANum[Integer] ,	A类设备数
     * deviceBNum[Integer] ,	B类设备数
     * redundancyA[String] ,
     * redundancyB[String] ,
     * editStatus[String]
     * joinDate[Date] ,
     * joinDuration[Integer] ,
     * fullYear[Boolean] ,
     * isFullYear[Boolean]
     * joinDurationFormat[String]
     * leaveDate[Date]
     */

    private List<DataBean> data;

    /**
     * Returns the held list itself, not a copy, so adding or removing rows through the result
     * changes this response. It is null until the field is assigned, so callers that iterate it
     * should guard for that.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested, so rows can be created without an outer instance. It has only the implicit
     * no-argument constructor, so a new row starts with 0 in every int, false in both booleans and
     * null in every String and Double field.
     */
    public static class DataBean {
        /**
         * id and userId are two separate integer keys, set and read independently. As primitives,
         * both read 0 when never set, so a stored 0 cannot be told apart from an absent value.
         */
        private int id;
        private String userName;
        private String userTitle;
        private int departmentId;
        private String departmentName;
        /**
         * Times and months are held as plain Strings, so no parsing, time zone or format rule
         * applies here. Comparing or sorting rows by these values needs parsing by the caller,
         * because string order need not match date order.
         */
        private String createTime;
        private int userId;
        private String statMonth;
        /**
         * From here the counts and amounts mostly use the wrapper Double, which stays null when no
         * value was set. Unboxing one on a fresh row, as in double d = row.getPureAdd(), throws
         * NullPointerException, so callers must null-check first.
         */
        private Double lastSaleManTotalCount;
        private Double increaseSaleManTotalCount;
        private Double pureAdd;
        private Double saleManIncreaseCustomerTotalCount;
        private Double saleManLostCustomerCount;
        private Double saleManHistoryCustomerCount;
        /**
         * Unlike its Double neighbours this count is a primitive int, so a missing value reads as
         * 0 rather than null.
         */
        private int currentSaleManTotalCount;
        private Double saleManCustomerCount;
        private int alreadyVisitCustomerCount;
        /**
         * A rate held as an int, so only whole numbers fit and a fraction cannot be stored. This
         * class does no scaling or range check on it.
         */
        private int customerVisitCoverRate;
        private Double newSignNum;
        private Double newSignReturnNum;
        /**
         * The Double and int forms of this same-named count are independent fields, and nothing
         * here keeps them equal. For example, setEnoughYearDeviceNum(5) leaves
         * getEnoughYearDeviceNumDouble() at null until that setter is called as well.
         */
        private Double enoughYearDeviceNumDouble;
        private int enoughYearDeviceNum;
        private Double enoughYearReceivable;
        private Double enoughYearReceived;
        private Double fullYearLastMonthPayed;
        private Double noEnoughYearReceivable;
        private Double noEnoughYearReceived;
        private Double platformNum;
        private Double returnNum;
        private Double returnPastOneYearNum;
        private Double returnNetPastOneYearNum;
        private Double netAmount;
        private int rentDeviceNum;
        private int orderedDeviceNumCount;
        private int orderedDeviceNum;
        private int orderedDeviceNew;
        private int orderedDeviceRenew;
        /**
         * Double partners of orderedDeviceNew and orderedDeviceRenew. Each pair is stored
         * separately with no syncing, so the int and Double forms may disagree.
         */
        private Double orderedDeviceNewDouble;
        private Double orderedDeviceRenewDouble;

        /**
         * Double partner of shortRentNum on the next line. As with the other pairs, writing one
         * field never touches the other.
         */
        private Double shortRentNumDouble;
        private int shortRentNum;
        private int orderedCustomerNew;
        private int orderedCustomerNum;
        private int orderedCustomerNumCount;
        /**
         * These per-class customer counts are plain ints defaulting to 0. Nothing here checks that
         * they add up to orderedCustomerNum or any other total.
         */
        private int customerANum;
        private int customerBNum;
        private int customerCNum;
        private int customerDNum;
        private int customerSNum;
        /**
         * The 45 and 90 counts are stored separately. No relation between them, such as one not
         * exceeding the other, is enforced.
         */
        private int ordered45CustomerNum;
        private int ordered90CustomerNum;
        private int deviceANum;
        private int deviceBNum;
        /**
         * Free-text Strings, returned exactly as stored and null when never set.
         */
        private String redundancyA;
        private String redundancyB;
        private String editStatus;
        private String joinDate;
        /**
         * joinDuration and joinDurationFormat are independent. Setting the int duration does not
         * refresh the formatted text, so both must be set together to stay consistent.
         */
        private int joinDuration;
        private String joinDurationFormat;
        /**
         * Two distinct flags with near-identical names. Each one has its own getter and setter,
         * and neither is derived from the other.
         */
        private boolean isFullYear;
        private boolean fullYear;
        private String leaveDate;


        /**
         * The getters below return the stored values directly. Double ones may return null, while
         * int and boolean ones return their defaults when never set.
         */
        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getStatMonth() {
            return statMonth;
        }

        /**
         * May return null; see the note on the Double fields about unboxing.
         */
        public Double getLastSaleManTotalCount() {
            return lastSaleManTotalCount;
        }

        public Double getIncreaseSaleManTotalCount() {
            return increaseSaleManTotalCount;
        }

        public Double getPureAdd() {
            return pureAdd;
        }

        public Double getSaleManIncreaseCustomerTotalCount() {
            return saleManIncreaseCustomerTotalCount;
        }

        public Double getSaleManLostCustomerCount() {
            return saleManLostCustomerCount;
        }

        public Double getSaleManHistoryCustomerCount() {
            return saleManHistoryCustomerCount;
        }

        public int getCurrentSaleManTotalCount() {
            return currentSaleManTotalCount;
        }

        public Double getSaleManCustomerCount() {
            return saleManCustomerCount;
        }

        public int getAlreadyVisitCustomerCount() {
            return alreadyVisitCustomerCount;
        }

        /**
         * Whole-number rate, as stored; no conversion to a fraction happens here.
         */
        public int getCustomerVisitCoverRate() {
            return customerVisitCoverRate;
        }

        public Double getNewSignNum() {
            return newSignNum;
        }

        public Double getNewSignReturnNum() {
            return newSignReturnNum;
        }

        /**
         * Reads only the Double form, which is null unless its own setter ran, even if the int
         * form was set.
         */
        public Double getEnoughYearDeviceNumDouble() {
            return enoughYearDeviceNumDouble;
        }

        public int getEnoughYearDeviceNum() {
            return enoughYearDeviceNum;
        }

        public Double getEnoughYearReceivable() {
            return enoughYearReceivable;
        }

        public Double getEnoughYearReceived() {
            return enoughYearReceived;
        }

        public Double getFullYearLastMonthPayed() {
            return fullYearLastMonthPayed;
        }

        public Double getNoEnoughYearReceivable() {
            return noEnoughYearReceivable;
        }

        public Double getNoEnoughYearReceived() {
            return noEnoughYearReceived;
        }

        public Double getPlatformNum() {
            return platformNum;
        }

        public Double getReturnNum() {
            return returnNum;
        }

        public Double getReturnPastOneYearNum() {
            return returnPastOneYearNum;
        }

        public Double getReturnNetPastOneYearNum() {
            return returnNetPastOneYearNum;
        }

        public Double getNetAmount() {
            return netAmount;
        }

        public int getRentDeviceNum() {
            return rentDeviceNum;
        }

        public int getOrderedDeviceNumCount() {
            return orderedDeviceNumCount;
        }

        public int getOrderedDeviceNum() {
            return orderedDeviceNum;
        }

        public int getOrderedDeviceNew() {
            return orderedDeviceNew;
        }

        public int getOrderedDeviceRenew() {
            return orderedDeviceRenew;
        }

        public Double getOrderedDeviceNewDouble() {
            return orderedDeviceNewDouble;
        }

        public Double getOrderedDeviceRenewDouble() {
            return orderedDeviceRenewDouble;
        }

        /**
         * Returns null when only setShortRentNum was called, since the two fields are not linked.
         */
        public Double getShortRentNumDouble() {
            return shortRentNumDouble;
        }

        public int getShortRentNum() {
            return shortRentNum;
        }

        public int getOrderedCustomerNew() {
            return orderedCustomerNew;
        }

        public int getOrderedCustomerNum() {
            return orderedCustomerNum;
        }

        public int getOrderedCustomerNumCount() {
            return orderedCustomerNumCount;
        }

        public int getCustomerANum() {
            return customerANum;
        }

        public int getCustomerBNum() {
            return customerBNum;
        }

        public int getCustomerCNum() {
            return customerCNum;
        }

        public int getCustomerDNum() {
            return customerDNum;
        }

        public int getCustomerSNum() {
            return customerSNum;
        }

        public int getOrdered45CustomerNum() {
            return ordered45CustomerNum;
        }

        public int getOrdered90CustomerNum() {
            return ordered90CustomerNum;
        }

        public int getDeviceANum() {
            return deviceANum;
        }

        public int getDeviceBNum() {
            return deviceBNum;
        }

        public String getRedundancyA() {
            return redundancyA;
        }

        public String getRedundancyB() {
            return redundancyB;
        }

        public String getEditStatus() {
            return editStatus;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public int getJoinDuration() {
            return joinDuration;
        }

        public String getJoinDurationFormat() {
            return joinDurationFormat;
        }

        /**
         * Reads the fullYear field, not the field named isFullYear. Under JavaBeans naming,
         * isFullYear() maps to a property fullYear and isIsFullYear() maps to a property
         * isFullYear, so the two getters can report different values.
         */
        public boolean isFullYear() {
            return fullYear;
        }

        /**
         * Reads the isFullYear field. The matching setter is setIsFullYear, not setFullYear.
         */
        public boolean isIsFullYear() {
            return isFullYear;
        }

        /**
         * The setters below assign without validation. Negative, duplicate or out-of-range values
         * are kept as given, and a later call simply overwrites the earlier one.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setStatMonth(String statMonth) {
            this.statMonth = statMonth;
        }

        /**
         * Accepts null, which puts the value back into the unset state that the getter reports as
         * null.
         */
        public void setLastSaleManTotalCount(Double lastSaleManTotalCount) {
            this.lastSaleManTotalCount = lastSaleManTotalCount;
        }

        public void setIncreaseSaleManTotalCount(Double increaseSaleManTotalCount) {
            this.increaseSaleManTotalCount = increaseSaleManTotalCount;
        }

        public void setPureAdd(Double pureAdd) {
            this.pureAdd = pureAdd;
        }

        public void setSaleManIncreaseCustomerTotalCount(Double saleManIncreaseCustomerTotalCount) {
            this.saleManIncreaseCustomerTotalCount = saleManIncreaseCustomerTotalCount;
        }

        public void setSaleManLostCustomerCount(Double saleManLostCustomerCount) {
            this.saleManLostCustomerCount = saleManLostCustomerCount;
        }

        public void setSaleManHistoryCustomerCount(Double saleManHistoryCustomerCount) {
            this.saleManHistoryCustomerCount = saleManHistoryCustomerCount;
        }

        /**
         * Takes a primitive int, so passing a null Integer here unboxes and throws
         * NullPointerException before the assignment happens.
         */
        public void setCurrentSaleManTotalCount(int currentSaleManTotalCount) {
            this.currentSaleManTotalCount = currentSaleManTotalCount;
        }

        public void setSaleManCustomerCount(Double saleManCustomerCount) {
            this.saleManCustomerCount = saleManCustomerCount;
        }

        public void setAlreadyVisitCustomerCount(int alreadyVisitCustomerCount) {
            this.alreadyVisitCustomerCount = alreadyVisitCustomerCount;
        }

        /**
         * No range check, so a value above 100 or below 0 is stored as is.
         */
        public void setCustomerVisitCoverRate(int customerVisitCoverRate) {
            this.customerVisitCoverRate = customerVisitCoverRate;
        }

        public void setNewSignNum(Double newSignNum) {
            this.newSignNum = newSignNum;
        }

        public void setNewSignReturnNum(Double newSignReturnNum) {
            this.newSignReturnNum = newSignReturnNum;
        }

        public void setEnoughYearDeviceNumDouble(Double enoughYearDeviceNumDouble) {
            this.enoughYearDeviceNumDouble = enoughYearDeviceNumDouble;
        }

        /**
         * Writes only the int form. The Double partner keeps whatever it held before.
         */
        public void setEnoughYearDeviceNum(int enoughYearDeviceNum) {
            this.enoughYearDeviceNum = enoughYearDeviceNum;
        }

        public void setEnoughYearReceivable(Double enoughYearReceivable) {
            this.enoughYearReceivable = enoughYearReceivable;
        }

        public void setEnoughYearReceived(Double enoughYearReceived) {
            this.enoughYearReceived = enoughYearReceived;
        }

        public void setFullYearLastMonthPayed(Double fullYearLastMonthPayed) {
            this.fullYearLastMonthPayed = fullYearLastMonthPayed;
        }

        public void setNoEnoughYearReceivable(Double noEnoughYearReceivable) {
            this.noEnoughYearReceivable = noEnoughYearReceivable;
        }

        public void setNoEnoughYearReceived(Double noEnoughYearReceived) {
            this.noEnoughYearReceived = noEnoughYearReceived;
        }

        public void setPlatformNum(Double platformNum) {
            this.platformNum = platformNum;
        }

        public void setReturnNum(Double returnNum) {
            this.returnNum = returnNum;
        }

        public void setReturnPastOneYearNum(Double returnPastOneYearNum) {
            this.returnPastOneYearNum = returnPastOneYearNum;
        }

        public void setReturnNetPastOneYearNum(Double returnNetPastOneYearNum) {
            this.returnNetPastOneYearNum = returnNetPastOneYearNum;
        }

        public void setNetAmount(Double netAmount) {
            this.netAmount = netAmount;
        }

        public void setRentDeviceNum(int rentDeviceNum) {
            this.rentDeviceNum = rentDeviceNum;
        }

        public void setOrderedDeviceNumCount(int orderedDeviceNumCount) {
            this.orderedDeviceNumCount = orderedDeviceNumCount;
        }

        public void setOrderedDeviceNum(int orderedDeviceNum) {
            this.orderedDeviceNum = orderedDeviceNum;
        }

        public void setOrderedDeviceNew(int orderedDeviceNew) {
            this.orderedDeviceNew = orderedDeviceNew;
        }

        public void setOrderedDeviceRenew(int orderedDeviceRenew) {
            this.orderedDeviceRenew = orderedDeviceRenew;
        }

        public void setOrderedDeviceNewDouble(Double orderedDeviceNewDouble) {
            this.orderedDeviceNewDouble = orderedDeviceNewDouble;
        }

        public void setOrderedDeviceRenewDouble(Double orderedDeviceRenewDouble) {
            this.orderedDeviceRenewDouble = orderedDeviceRenewDouble;
        }

        public void setShortRentNumDouble(Double shortRentNumDouble) {
            this.shortRentNumDouble = shortRentNumDouble;
        }

        /**
         * Writes only the int form of the short-rent count. shortRentNumDouble is left unchanged.
         */
        public void setShortRentNum(int shortRentNum) {
            this.shortRentNum = shortRentNum;
        }

        public void setOrderedCustomerNew(int orderedCustomerNew) {
            this.orderedCustomerNew = orderedCustomerNew;
        }

        public void setOrderedCustomerNum(int orderedCustomerNum) {
            this.orderedCustomerNum = orderedCustomerNum;
        }

        public void setOrderedCustomerNumCount(int orderedCustomerNumCount) {
            this.orderedCustomerNumCount = orderedCustomerNumCount;
        }

        public void setCustomerANum(int customerANum) {
            this.customerANum = customerANum;
        }

        public void setCustomerBNum(int customerBNum) {
            this.customerBNum = customerBNum;
        }

        public void setCustomerCNum(int customerCNum) {
            this.customerCNum = customerCNum;
        }

        public void setCustomerDNum(int customerDNum) {
            this.customerDNum = customerDNum;
        }

        public void setCustomerSNum(int customerSNum) {
            this.customerSNum = customerSNum;
        }

        public void setOrdered45CustomerNum(int ordered45CustomerNum) {
            this.ordered45CustomerNum = ordered45CustomerNum;
        }

        public void setOrdered90CustomerNum(int ordered90CustomerNum) {
            this.ordered90CustomerNum = ordered90CustomerNum;
        }

        public void setDeviceANum(int deviceANum) {
            this.deviceANum = deviceANum;
        }

        public void setDeviceBNum(int deviceBNum) {
            this.deviceBNum = deviceBNum;
        }

        public void setRedundancyA(String redundancyA) {
            this.redundancyA = redundancyA;
        }

        public void setRedundancyB(String redundancyB) {
            this.redundancyB = redundancyB;
        }

        public void setEditStatus(String editStatus) {
            this.editStatus = editStatus;
        }

        public void setJoinDate(String joinDate) {
            this.joinDate = joinDate;
        }

        /**
         * Updates only the number. joinDurationFormat keeps its old text until
         * setJoinDurationFormat is called.
         */
        public void setJoinDuration(int joinDuration) {
            this.joinDuration = joinDuration;
        }

        public void setJoinDurationFormat(String joinDurationFormat) {
            this.joinDurationFormat = joinDurationFormat;
        }

        /**
         * Writes only fullYear. The separate isFullYear field, read by isIsFullYear(), is left
         * unchanged.
         */
        public void setFullYear(boolean fullYear) {
            this.fullYear = fullYear;
        }

        /**
         * Writes only isFullYear. isFullYear() still returns the other field.
         */
        public void setIsFullYear(boolean isFullYear) {
            this.isFullYear = isFullYear;
        }

        /**
         * Null until set; like the other dates, it is kept as unparsed text.
         */
        public String getLeaveDate() {
            return leaveDate;
        }

        /**
         * Stores the text as given, null included; no check relates it to joinDate.
         */
        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }
    }
}
