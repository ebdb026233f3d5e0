/*
 * Orders customer profiles by the upper-cased first character of their index field, so "bob" and
 * "Bill" rank equal.
 */
package cn.renvorix.crmbutler.entity.sign;

import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;

import java.util.Comparator;

public class CustomerIndexComparator implements Comparator<QueryCustomerBrief.CustomerProfile> {
    @Override
    public int compare(QueryCustomerBrief.CustomerProfile o1, QueryCustomerBrief.CustomerProfile o2) {
        // A null on either side counts as equal.
        if (o1 == null || o2 == null) {
            return 0;
        } else {
            return o1.index.substring(0, 1).toUpperCase()
                    .compareTo(o2.index.substring(0, 1).toUpperCase());
        }
    }
}
