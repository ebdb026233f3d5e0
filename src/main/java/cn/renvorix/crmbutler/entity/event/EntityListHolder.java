/*
 * Serializable pair of a list of filter options and an int type tag; setList stores the caller's
 * own list reference, so later changes to that list show through getList.
 */
package cn.renvorix.crmbutler.entity.event;

import cn.renvorix.crmbutler.entity.FilterOption;

import java.io.Serializable;
import java.util.List;

public class EntityListHolder implements Serializable {
    private List<FilterOption> list;
    /**
     * Reads as 0 until setType is called.
     */
    private int type;

    public List<FilterOption> getList() {
        return list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<FilterOption> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }
}
