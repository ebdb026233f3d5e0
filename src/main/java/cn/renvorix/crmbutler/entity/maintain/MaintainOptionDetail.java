/*
 * Carries one filled-in option of a maintenance record between the filling screens and the record
 * page. It holds the category, way and subtype the option belongs to, the chosen dictionary entry,
 * the picked child options and images, and the free-text fields the option's screen collects. All
 * fields are plain get/set pairs, and the delete flag marks the option for removal.
 */
package cn.renvorix.crmbutler.entity.maintain;

import java.io.Serializable;
import java.util.List;

/**
 * 维护记录中的一个已填选项。各填写页编辑后经 EventBus 发回新增维护记录页，
 * delete 为 true 时表示删除该选项。
 */
public class MaintainOptionDetail implements Serializable {
    /**
     * The three type codes and dicKey are primitives, so an unset one reads 0, not null.
     */
    private int type;//维护大类，见 MaintainType
    private int oneType;//维护方式，见 CommunicationKey
    private int secondType;//维护子类型，见 MaintainSubType
    private int dicKey;//选项字典 key
    private String dicValue;//选项名称
    /**
     * Holds a list index, so it points at the right record only while that list is unchanged.
     */
    private int position;//详情页中对应业务或退租记录的下标
    /**
     * Boxed Long, so unlike the int fields it is null until set.
     */
    private Long costomerId;//客户id
    /**
     * Because the class is Serializable, serializing it also serializes these lists and their
     * elements, which must be Serializable as well or serialization fails.
     */
    private List<MaintainOptionEntity.OptionsEntity> children;//已选的子选项
    private List<MaintainOptionEntity.OptionsEntity> mutlChildren;//配置或原因等多选子选项
    /**
     * Holds image addresses as plain strings, in the order set.
     */
    private List<String> imageList;//图片地址
    private String otherDetaiContent;//详细说明
    /**
     * Amounts, counts and times are kept as the text entered, with no parsing or checks here; a
     * caller that needs a number has to convert it.
     */
    private String consumptionMoney;//消费金额
    private String participatePerson;//参与人
    private String demandNum;//需求数量
    private String demandTime;//预计下单时间
    private String backRentNum;//退租预测台数
    private String backTime;//退租预测时间
    private String recruitNum;//招聘人数
    private String recruitPosition;//招聘岗位
    private String reduceReasonContent;//引荐原因
    private String referralsCustomerDesc;//转介绍客户说明
    /**
     * Defaults to false; setDelete(true) turns this object into a removal request for the option
     * it describes.
     */
    private boolean delete;//已删除

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOneType() {
        return oneType;
    }

    public void setOneType(int oneType) {
        this.oneType = oneType;
    }

    public int getSecondType() {
        return secondType;
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    public int getDicKey() {
        return dicKey;
    }

    public void setDicKey(int dicKey) {
        this.dicKey = dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Long getCostomerId() {
        return costomerId;
    }

    public void setCostomerId(Long costomerId) {
        this.costomerId = costomerId;
    }

    public List<MaintainOptionEntity.OptionsEntity> getChildren() {
        return children;
    }

    public void setChildren(List<MaintainOptionEntity.OptionsEntity> children) {
        this.children = children;
    }

    public List<MaintainOptionEntity.OptionsEntity> getMutlChildren() {
        return mutlChildren;
    }

    public void setMutlChildren(List<MaintainOptionEntity.OptionsEntity> mutlChildren) {
        this.mutlChildren = mutlChildren;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getOtherDetaiContent() {
        return otherDetaiContent;
    }

    public void setOtherDetaiContent(String otherDetaiContent) {
        this.otherDetaiContent = otherDetaiContent;
    }

    public String getConsumptionMoney() {
        return consumptionMoney;
    }

    public void setConsumptionMoney(String consumptionMoney) {
        this.consumptionMoney = consumptionMoney;
    }

    public String getParticipatePerson() {
        return participatePerson;
    }

    public void setParticipatePerson(String participatePerson) {
        this.participatePerson = participatePerson;
    }

    public String getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(String demandNum) {
        this.demandNum = demandNum;
    }

    public String getDemandTime() {
        return demandTime;
    }

    public void setDemandTime(String demandTime) {
        this.demandTime = demandTime;
    }

    public String getBackRentNum() {
        return backRentNum;
    }

    public void setBackRentNum(String backRentNum) {
        this.backRentNum = backRentNum;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public void setRecruitNum(String recruitNum) {
        this.recruitNum = recruitNum;
    }

    public String getRecruitPosition() {
        return recruitPosition;
    }

    public void setRecruitPosition(String recruitPosition) {
        this.recruitPosition = recruitPosition;
    }

    public String getReduceReasonContent() {
        return reduceReasonContent;
    }

    public void setReduceReasonContent(String reduceReasonContent) {
        this.reduceReasonContent = reduceReasonContent;
    }

    public String getReferralsCustomerDesc() {
        return referralsCustomerDesc;
    }

    public void setReferralsCustomerDesc(String referralsCustomerDesc) {
        this.referralsCustomerDesc = referralsCustomerDesc;
    }

    public boolean isDelete() {
        return delete;
    }

    /**
     * Reads the same field as isDelete, so the two getters always agree.
     */
    public boolean isRemoved() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
