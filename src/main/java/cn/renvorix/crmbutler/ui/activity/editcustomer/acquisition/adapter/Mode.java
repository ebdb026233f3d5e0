package cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.adapter;

import java.util.Arrays;
import java.util.List;

/**
 * A device acquisition mode and the finer choices under it, which may be none.
 */
public class Mode {
    private final String title;
    private final List<String> subModes;

    public Mode(String title, String... subModes) {
        this.title = title;
        this.subModes = Arrays.asList(subModes);
    }

    public String getTitle() {
        return title;
    }

    public List<String> getSubModes() {
        return subModes;
    }
}
