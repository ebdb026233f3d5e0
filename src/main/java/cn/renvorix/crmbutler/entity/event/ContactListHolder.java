/*
 * Serializable pair of a list of call rule items and an int type tag; setList stores the caller's
 * own list reference, so the caller and this holder share that list.
 */
package cn.renvorix.crmbutler.entity.event;

import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;

import java.io.Serializable;
import java.util.List;

public class ContactListHolder implements Serializable {
    private List<CallRuleItem> list;
    /**
     * Reads as 0 until setType is called.
     */
    private int type;

    public List<CallRuleItem> getList() {
        return list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<CallRuleItem> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }
}
