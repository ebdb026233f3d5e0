package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

/**
 * Serializable class with no fields or methods, so it carries no data.
 */
public class RuleRecord implements Serializable {
}
