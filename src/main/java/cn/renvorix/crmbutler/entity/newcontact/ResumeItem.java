/*
 * Serializable entry for one job in a contact's work history. It holds start and end times, a
 * company name, and post and rank each as a numeric id plus display text. Instances are listed in
 * ContactEditForm's resume list and in WorkListEnty results.
 */
package cn.renvorix.crmbutler.entity.newcontact;

import java.io.Serializable;

public class ResumeItem implements Serializable {

    /**
     * Start and end are kept as Strings with no parsing or ordering check, so any pair of values
     * is stored exactly as given.
     */
    private String inaugurationTimeBegin;//入职时间
    private String inaugurationTimeEnd; //离职时间
    private String customerName;//公司名称
    /**
     * post and rank are boxed Integers that are null when unset. postStr and rankStr are their
     * labels but are set by separate calls.
     */
    private Integer post; //岗位ID
    private Integer rank; //级别id
    private String postStr;//岗位
    private String rankStr; //级别
    private Long contactsId;
    private Long id;
    private boolean isAdd;

    public String getCustomerName() {
        return customerName;
    }

    public void setPost(Integer post) {
        this.post = post;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setInaugurationTimeBegin(String inaugurationTimeBegin) {
        this.inaugurationTimeBegin = inaugurationTimeBegin;
    }

    public String getInaugurationTimeBegin() {
        return inaugurationTimeBegin;
    }

    public void setInaugurationTimeEnd(String inaugurationTimeEnd) {
        this.inaugurationTimeEnd = inaugurationTimeEnd;
    }

    public String getInaugurationTimeEnd() {
        return inaugurationTimeEnd;
    }

    public void setPostStr(String postStr) {
        this.postStr = postStr;
    }

    public Integer getPost() {
        return post;
    }

    public void setRankStr(String rankStr) {
        this.rankStr = rankStr;
    }

    public String getPostStr() {
        return postStr;
    }

    public Integer getRank() {
        return rank;
    }

    public String getRankStr() {
        return rankStr;
    }
}
