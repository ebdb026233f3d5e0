/*
 * Generic push payload: title, message, time and a type code, plus extraData of type T.
 */
package cn.renvorix.crmbutler.entity.push;

public class PushMessage<T> {

    public String title;
    public String message;
    public String time;
    public Integer type;
    public T extraData;
}
