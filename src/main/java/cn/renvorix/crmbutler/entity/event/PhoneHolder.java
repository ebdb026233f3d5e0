/*
 * Serializable wrapper that exposes a single phone string as a public field.
 */
package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

public class PhoneHolder implements Serializable {
    public String phone;
}
