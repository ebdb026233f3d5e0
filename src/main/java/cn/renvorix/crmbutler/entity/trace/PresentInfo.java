/*
 * Holds amount and title strings, each with a getter, plus an int presentId.
 */
package cn.renvorix.crmbutler.entity.trace;

import java.io.Serializable;

public class PresentInfo implements Serializable {

    private String amount;
    private String title;
    
    private int presentId;

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

}
