/*
 * Holds one search result row for display: an id, an integer status, a customer name and address,
 * and a creation time. Each value is set and read through plain accessors with no checks, so nulls
 * and any status value pass through unchanged.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

public class RecordItem {
    /**
     * The id is what SearchFaceRecordsActivity passes on when a row is opened, to load that
     * record's detail screen.
     */
    private long id;
    private int status;
    private String customerAddress;
    private String customerName;
    private String createTime;

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }
}
