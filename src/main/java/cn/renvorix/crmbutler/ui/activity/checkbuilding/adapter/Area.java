/*
 * Holds an integer code and a name; AreasItemViewBinder shows the name and hands the whole object
 * back to its select listener.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter;

public class Area {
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
