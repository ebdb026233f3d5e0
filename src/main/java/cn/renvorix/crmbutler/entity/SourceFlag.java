/*
 * Serializable holder of one int source flag. It has a getter but no setter, and it reads 0 unless
 * written by reflection.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;

public class SourceFlag implements Serializable {

    /**
     * 来源标志
     */
    private int fromFlag;

    public SourceFlag() {

    }

    public int getFromFlag() {
        return fromFlag;
    }
}
