/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package cn.renvorix.crmbutler.entity.event;

public class PlainRecord {
}
