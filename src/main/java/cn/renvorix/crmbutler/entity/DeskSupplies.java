/*
 * Serializable bean counting desk items: desk cards, notebooks and other items, with a label
 * naming the other items. Each field has a getter and a setter.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;

public class DeskSupplies implements Serializable {
    /**
     * The counts are primitive ints, so an unset count reads as 0 rather than null; only
     * otherTitle can be null.
     */
    private int deskNum;// 桌牌

    private int notebookNum;// 笔记本

    private int otherNum;// 其他
    private String otherTitle;// 其他名称

    public int getDeskNum() {
        return deskNum;
    }

    public void setDeskNum(int deskNum) {
        this.deskNum = deskNum;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }


    public int getNotebookNum() {
        return notebookNum;
    }

    public void setNotebookNum(int notebookNum) {
        this.notebookNum = notebookNum;
    }

    public int getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(int otherNum) {
        this.otherNum = otherNum;
    }

    public String getOtherTitle() {
        return otherTitle;
    }
}
