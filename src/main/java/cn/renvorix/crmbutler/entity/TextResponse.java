/*
 * Response carrying a single public String data value as text.
 */
package cn.renvorix.crmbutler.entity;

public class TextResponse extends CommonResponse {
    public String data;
}
