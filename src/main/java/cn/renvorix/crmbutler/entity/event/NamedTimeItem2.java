/*
 * Serializable record of an int id, a name and a time description, each stored and returned
 * unchanged by its setter and getter; the id reads as 0 until it is set.
 */
package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

public class NamedTimeItem2 implements Serializable {
    private String name;
    private String timeDesc;
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

}
