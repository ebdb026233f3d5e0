/*
 * Empty class with no fields; only its type can carry meaning.
 */
package cn.renvorix.crmbutler.model;

public class MessageRefreshEvent {
}
