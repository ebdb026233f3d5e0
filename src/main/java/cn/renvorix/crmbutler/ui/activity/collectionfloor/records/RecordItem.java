/*
 * Holds one building-clue search result for display: its id, building name, address, creation time
 * as preformatted text, and a numeric status.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

public class RecordItem {

    /**
     * Server id of the clue; SearchRecordsActivity.openDetail passes it to
     * CollectionFloorDetailActivity.launch when the row is tapped.
     */
    private long id;
    private String buildingName;
    private String address;
    /**
     * Already display text, not a timestamp: toRecordItem fills it through
     * DateUtils.formatDateTime.
     */
    private String createdTime;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
