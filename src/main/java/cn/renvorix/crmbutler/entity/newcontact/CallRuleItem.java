/*
 * Serializable holder for one selectable rule entry. It pairs a display name and a numeric id with
 * a checked flag that callers toggle through setCheck.
 */
package cn.renvorix.crmbutler.entity.newcontact;

import java.io.Serializable;

public class CallRuleItem implements Serializable{

    private String name;
    /**
     * Primitive, so an entry starts unchecked (false) until setCheck(true) is called.
     */
    private boolean isCheck;
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
