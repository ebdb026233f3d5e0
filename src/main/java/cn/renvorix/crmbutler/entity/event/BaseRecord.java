/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package cn.renvorix.crmbutler.entity.event;

public class BaseRecord {
}
