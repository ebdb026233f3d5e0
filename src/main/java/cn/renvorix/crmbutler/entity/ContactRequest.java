/*
 * Carries a contact id, user id, customer id and mode as plain public strings.
 */
package cn.renvorix.crmbutler.entity;

public class ContactRequest {
    public String contactId;
    public String userId;
    public String customerId;
    public String mode;
}
