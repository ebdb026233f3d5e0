/*
 * Holds the title text of a section header row and a count that starts at 0 until setCount is
 * called; FollowTitleItemViewBinder displays only the title.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

public class FollowTitleItem {
    private String title;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void acceptText(String text) {
    }

    public String getTitle() {
        return title;
    }

    public void acceptNumber(int number) {
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
