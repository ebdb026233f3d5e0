/*
 * Response subclass whose data field holds a single nullable Integer.
 */
package cn.renvorix.crmbutler.entity;

public class IntegerResponse extends CommonResponse {

    private Integer data;

    public Integer getData() {
        return data;
    }
}
