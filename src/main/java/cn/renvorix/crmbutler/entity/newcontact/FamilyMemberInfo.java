/*
 * Serializable record for one family member of a contact. It holds a name, birthday and remark,
 * gender and relation each as a numeric code plus display text, and an isAdd flag set through
 * setAdd.
 */
package cn.renvorix.crmbutler.entity.newcontact;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable{
    private Long contactsId;
    /**
     * The code and genderStr are set by separate calls, so they can disagree; relation and
     * relationStr work the same way.
     */
    private Integer gender;//性别
    private String name;//姓名
    private Integer relation;//关系
    private String remark;//备注

    private String birthday;//生日
    private String genderStr;//性别名称
    private String relationStr;//关系名称

    /**
     * Primitive, so it reads false until setAdd(true) is called; its accessors are named setAdd
     * and isAdd.
     */
    private boolean isAdd;
    private Long id;

    public String getBirthday() {
        return birthday;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public void setGenderStr(String genderStr) {
        this.genderStr = genderStr;
    }

    public Integer getGender() {
        return gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGenderStr() {
        return genderStr;
    }

    public void setRelationStr(String relationStr) {
        this.relationStr = relationStr;
    }

    public String getName() {
        return name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getRelation() {
        return relation;
    }

    public String getRelationStr() {
        return relationStr;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
