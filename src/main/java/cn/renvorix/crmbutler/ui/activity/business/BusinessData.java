/*
 * Holds the values of one business record: area, customer and status ids plus text fields, with
 * both dates kept as strings. Each numeric id starts at -1 as a "not set" marker, which only
 * hasAreaId checks. getDueDate derives its date from startDate and returns null when there is no
 * start date.
 */
package cn.renvorix.crmbutler.ui.activity.business;

import android.text.TextUtils;

import cn.renvorix.library.util.DateUtils;

import java.util.Calendar;

public class BusinessData {

    /**
     * -1 means no area is set; hasAreaId tests exactly this value, so a real area id must never be
     * -1.
     */
    private long areaId = -1;
    /**
     * Uses the same -1 "not set" marker as areaId, but no method here checks it.
     */
    private long customerId = -1;
    private short status = -1;

    private String name;
    private String contact;
    private String address;

    /**
     * Dates are stored as plain strings and are not checked on set; only getDueDate parses one of
     * them, through DateUtils.
     */
    private String endDate;
    private String remark;
    private String phone;
    private String startDate;

    public String getName() {
        return name;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getContact() {
        return contact;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 开始日期往后 7 天
     */
    public String getDueDate() {
        // Stays null when startDate is null or empty, so callers must handle a null due date.
        String dueDate = null;
        if (!TextUtils.isEmpty(startDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(startDate));
            // Adding 7 to the day field relies on the lenient default Calendar to roll over: day
            // 28 of a 30-day month becomes day 35, which is normalised to day 5 of the next month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
            // The result is written with the formatter from DateUtils.getDateFormat, not in
            // whatever form startDate was given.
            dueDate = DateUtils.getDateFormat().format(calendar.getTime());
        }

        return dueDate;
    }

    public short getStatus() {
        return status;
    }

    public String getPhone() {
        return phone;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean hasAreaId() {
        return this.areaId != -1;
    }
}
