/*
 * Serializable id-and-name pair; the long id reads as 0 and the name as null until they are set.
 */
package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

public class IdNameItem implements Serializable {
    private String name;
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
