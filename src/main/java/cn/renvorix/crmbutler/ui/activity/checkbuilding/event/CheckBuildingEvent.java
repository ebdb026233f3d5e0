/*
 * Plain mutable holder for a building id and a search keyword. The fragment's subscriber reacts to
 * one arriving by refreshing its list, without reading either field.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.event;

public class CheckBuildingEvent {
    private Long buildingId;
    private String keyword;

    public Long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
