/*
 * Carries a section header for the product list: a title, a count and the list of ListBean orders
 * under it. FollowProductTitleItemViewBinder reads only title and count.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import cn.renvorix.crmbutler.entity.trace.UpgradeFollowDetailEnty;

import java.util.List;

public class FollowProductTitleItem {
    private String title;
    private int count;
    private List<UpgradeFollowDetailEnty.DataBean.ListBean> items;

    public FollowProductTitleItem() {

    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<UpgradeFollowDetailEnty.DataBean.ListBean> items) {
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through getItems.
        this.items = items;
    }

    public List<UpgradeFollowDetailEnty.DataBean.ListBean> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
