/*
 * Carries the choices for filtering contacts: a ContactsOption in data with relation-status
 * options and sort options, each a FilterOption subtype with no members of its own.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FilterOption;

import java.util.List;

/**
 * 联系人操作选项
 */

public class GetContactsOption extends CommonResponse {

    public ContactsOption data;
    @Override
    public String toString() {
        return "GetContactsOption{" +
                "data=" + data +
                '}';
    }
    /**
     * Adds nothing to FilterOption and is non-static, so an instance needs an enclosing
     * GetContactsOption; ContactsSort is built the same way.
     */
    public class ContactsRelation extends FilterOption {
    }

    public class ContactsSort extends FilterOption {
    }

    public class ContactsOption {
        public List<ContactsRelation> relationList;
        public List<ContactsSort> sortList;

        @Override
        public String toString() {
            // Prints sortList under the label orderSortList.
            return "ContactsOption{" +
                    "relationList=" + relationList +
                    ", orderSortList=" + sortList +
                    '}';
        }
    }



}
