/*
 * A Company record that implements Parcelable so it can be passed in Intents and Bundles. It holds
 * ids and counts as nullable Longs, contact details and status as Strings, checkStatus as an int,
 * and a list of image URLs. The Parcel constructor must read values in exactly the order
 * writeToParcel writes them, and that order differs from the order the fields are declared in.
 * Adding, removing or reordering a field means changing both methods in the same way, or every
 * later value will be read into the wrong field.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Company implements Parcelable {
    /**
     * A primitive field, so it defaults to 0 when the no-arg constructor is used and no setter is
     * called.
     */
    private int checkStatus;
    /**
     * A boxed Long, so it can be null; writeValue and readValue keep that null across the parcel.
     */
    private Long companyId;
    private String name;
    private Long buildingId;
    private String address;
    private String phone;
    private String contactName;
    private String contactPhone;
    private Long creatorId;
    private Long companyTotal;
    private String remark;
    private String type;
    private Long unitCount;
    private Long pendingCount;
    private String status;
    private String statusText;
    /**
     * A null list survives the parcel as null, because writeStringList and createStringArrayList
     * both keep it.
     */
    private List<String> imageUrls;
    private String reason;
    private String extra;

    /**
     * Reads the tenth value as checkStatus, even though that field is declared first, to match
     * writeToParcel.
     */
    protected Company(Parcel in) {
        companyId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        buildingId = (Long) in.readValue(Long.class.getClassLoader());
        address = in.readString();
        phone = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        creatorId = (Long) in.readValue(Long.class.getClassLoader());
        companyTotal = (Long) in.readValue(Long.class.getClassLoader());
        // readInt here must match writeInt below; reading it as a value would throw the stream out
        // of step.
        checkStatus = in.readInt();
        remark = in.readString();
        type = in.readString();
        unitCount = (Long) in.readValue(Long.class.getClassLoader());
        pendingCount = (Long) in.readValue(Long.class.getClassLoader());
        status = in.readString();
        statusText = in.readString();
        // Builds a new ArrayList of Strings from the parcel, or returns null if null was written.
        imageUrls = in.createStringArrayList();
        reason = in.readString();
        extra = in.readString();

    }

    public Long getBuildingId() {
        return buildingId;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getAddress() {
        return address;
    }

    public void setCompanyTotal(Long companyTotal) {
        this.companyTotal = companyTotal;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getCompanyTotal() {
        return companyTotal;
    }

    public void setUnitCount(Long unitCount) {
        this.unitCount = unitCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Android unmarshals Parcelables through this static field, so it must keep this name and stay
     * public static final.
     */
    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    public Long getUnitCount() {
        return unitCount;
    }

    public void setPendingCount(Long pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPhone() {
        return phone;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getName() {
        return name;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getExtra() {
        return extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Leaves every reference field null and checkStatus at 0; the setters fill it in.
     */
    public Company() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each Long, so a null id is written as null and can
        // be read back.
        dest.writeValue(companyId);
        dest.writeString(name);
        dest.writeValue(buildingId);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeValue(creatorId);
        dest.writeValue(companyTotal);
        dest.writeInt(checkStatus);
        dest.writeString(remark);
        dest.writeString(type);
        dest.writeValue(unitCount);
        dest.writeValue(pendingCount);
        dest.writeString(status);
        dest.writeString(statusText);
        dest.writeStringList(imageUrls);
        dest.writeString(reason);
        dest.writeString(extra);
    }
}
