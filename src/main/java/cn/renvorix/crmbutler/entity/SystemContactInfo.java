/*
 * An indexable contact entry. On top of the name inherited from IndexableItem, it adds an id and
 * lists of phone numbers and emails.
 */
package cn.renvorix.crmbutler.entity;

import cn.renvorix.crmbutler.ui.view.quickIndexBar.IndexableItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemContactInfo extends IndexableItem implements Serializable {
    public long id;
    public List<String> phoneList;
    public List<String> emailList;


    /**
     * Both lists start empty rather than null, so callers can add numbers and emails straight away
     * without a null check.
     */
    public SystemContactInfo() {
        this.phoneList = new ArrayList<>();
        this.emailList = new ArrayList<>();
    }


    /**
     * Prints only the name and the two lists; id is left out.
     */
    @Override
    public String toString() {
        return "SystemContactsInfo{" +
                "name='" + name + '\'' +
                ", phoneList=" + phoneList +
                ", emailList=" + emailList +
                '}';
    }
}
