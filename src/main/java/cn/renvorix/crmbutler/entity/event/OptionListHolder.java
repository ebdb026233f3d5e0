/*
 * Serializable pair of a list of maintain option entries and an int type tag; setList keeps the
 * caller's list reference rather than a copy, so the caller and this holder see the same list.
 */
package cn.renvorix.crmbutler.entity.event;

import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;

import java.io.Serializable;
import java.util.List;

public class OptionListHolder implements Serializable {
    private List<MaintainOptionEntity.OptionsEntity> list;
    /**
     * Reads as 0 until setType is called.
     */
    private int type;

    public List<MaintainOptionEntity.OptionsEntity> getList() {
        return list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<MaintainOptionEntity.OptionsEntity> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }
}
