/*
 * Pairs an int code with a display name for one selectable type; TypeItemViewBinder shows the name
 * and passes the whole object back on click.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

public class LineType {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
