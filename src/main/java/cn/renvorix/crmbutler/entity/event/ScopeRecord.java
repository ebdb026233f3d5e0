package cn.renvorix.crmbutler.entity.event;

/**
 * Declares an empty class with no fields or methods, so it carries no data.
 */
public class ScopeRecord {
}
