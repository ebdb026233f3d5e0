/*
 * Serializable wrapper around one string, which its setter stores and its getter returns
 * unchanged.
 */
package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

public class ConcatNameHolder implements Serializable {
    private String concatName;

    public String getConcatName() {
        return concatName;
    }

    public void setConcatName(String concatName) {
        this.concatName = concatName;
    }

}
