/*
 * Holds the title and content text that a FollowChildrenItemViewBinder row shows, plus a number, a
 * count, a score and one detail entry from UpgradeFollowDetailEnty. It is a plain mutable holder
 * filled through setters, with no checks.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import cn.renvorix.crmbutler.entity.trace.UpgradeFollowDetailEnty;

public class FollowChildrenItem {

    private String title;
    private String content;
    private long number;
    private int count;
    /**
     * Boxed, so unlike number and count it starts as null and getScore can return null; callers
     * that unbox it must check first.
     */
    private Long  score;
    private UpgradeFollowDetailEnty.DataBean.ListBean detail;

    public long getNumber() {
        return number;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setDetail(UpgradeFollowDetailEnty.DataBean.ListBean detail) {
        this.detail = detail;
    }

    public void acceptNote(String note) {

    }

    public void setScore(Long score) {
        this.score = score;
    }

    public Long getScore() {
        return score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UpgradeFollowDetailEnty.DataBean.ListBean getDetail() {
        return detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
