/*
 * Holds one cached contact as a LitePal-mapped row: the phone number it is looked up by, contact
 * and customer ids and names, and two timestamp strings. CacheContactsDao keys all lookups on
 * phone and copies id and createdTime from an older row when replacing it.
 */
package cn.renvorix.crmbutler.db;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 本地缓存的联系人信息，用于为拨出电话匹配联系人
 */
public class DCacheContacts extends DataSupport implements Serializable{

    /**
     * Row id; CacheContactsDao copies it from the row being replaced onto the new object.
     */
    private Long id;
    private Long contactsId;
    private String contactsName;
    private String phone;
    private Long customerId;
    private String customerName;
    /**
     * Formatted by DateUtils; set on first save and carried over on later replacements.
     */
    private String createdTime;
    /**
     * Left unset on first save; filled only when an earlier row with the same phone is replaced.
     */
    private String modifiedTime;

    public Long getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Long getId() {
        return id;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setContactsId(Long contactsId) {
        this.contactsId = contactsId;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
