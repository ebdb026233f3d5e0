package cn.renvorix.crmbutler.entity.event;

/**
 * Empty type; carries no data, only its class identity.
 */
public class LabelRecord {
}
