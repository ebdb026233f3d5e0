/*
 * Response carrying a single public String data value.
 */
package cn.renvorix.crmbutler.entity;

public class StringResponse extends CommonResponse{
    public String data;
}
