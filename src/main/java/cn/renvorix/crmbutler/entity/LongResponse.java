/*
 * Response with a public primitive long data field, which reads 0 when unset.
 */
package cn.renvorix.crmbutler.entity;

public class LongResponse extends CommonResponse{
    public long data;
}
