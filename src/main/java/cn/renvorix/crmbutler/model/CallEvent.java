/*
 * Holds one public string value and no behavior.
 */
package cn.renvorix.crmbutler.model;

public class CallEvent {
    public String value;
}
