package cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * 楼宇列表与核验、采集页使用的楼宇，由服务器楼宇数据转换而来，作为 Intent 参数传递。
 * getId()、getName()、getBuildingTypeId()、getBuildingType()、getPhotoPathList() 分别取楼宇id、名称、类型、类型名称、照片地址。
 */
public class Building implements Serializable {
    private long id;
    private String name;//楼宇名称
    private Long buildingType;//楼宇类型
    private String buildingTypeName;
    private String address;
    private int cityId;
    private String provinceName;
    private String cityName;
    private int floorCount;//楼层数
    private int companyCount;//公司数
    private int personCount;//人员数
    private long securityType;//安保情况
    private String securityTypeName;
    private String securityNote;
    private List<String> photoPathList;
    private int clueStatus;//线索状态：3 已核验，4 已作废，其他待核验
    private int approveStatus;//核验状态：0 未核验，1 已核验
    private int countNum;//公司总数
    private int noApproveNum;//待核验公司数
    private int areaId;//所属区域
    private String cancelReason;//作废原因

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return name;
    }

    public void setBuildingName(String buildingName) {
        this.name = buildingName;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    /**
     * 楼宇类型
     */
    public Long getBuildingTypeId() {
        return buildingType;
    }

    public void setBuildingType(Long buildingType) {
        this.buildingType = buildingType;
    }

    public String getBuildingType() {
        return buildingTypeName;
    }

    public String getType() {
        return buildingTypeName;
    }

    public void setBuildingTypeName(String buildingTypeName) {
        this.buildingTypeName = buildingTypeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public void setCompanyCount(int companyCount) {
        this.companyCount = companyCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setSecurityType(long securityType) {
        this.securityType = securityType;
    }

    public void setSecurityTypeName(String securityTypeName) {
        this.securityTypeName = securityTypeName;
    }

    public void setSecurityNote(String securityNote) {
        this.securityNote = securityNote;
    }

    /**
     * 照片地址
     */
    public List<String> getPhotoPathList() {
        return photoPathList;
    }

    public void setPhotoPathList(List<String> photoPathList) {
        this.photoPathList = photoPathList;
    }

    public int getClueStatus() {
        return clueStatus;
    }

    public void setClueStatus(int clueStatus) {
        this.clueStatus = clueStatus;
    }

    public int getCheckStatus() {
        return approveStatus;
    }

    public int getCollectStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getCompanyTotal() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public int getPendingCount() {
        return noApproveNum;
    }

    public void setNoApproveNum(int noApproveNum) {
        this.noApproveNum = noApproveNum;
    }

    public int getCollectType() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getCancelReason() {
        return cancelReason;
    }
}
