/*
 * Orders promotion profiles by the upper-cased first character of their index field, so "apple"
 * and "Avocado" rank equal.
 */
package cn.renvorix.crmbutler.entity.sign;

import cn.renvorix.crmbutler.entity.trace.QueryPromotionBrief;

import java.util.Comparator;

public class PromotionIndexComparator implements Comparator<QueryPromotionBrief.PromotionProfile> {
    @Override
    public int compare(QueryPromotionBrief.PromotionProfile o1, QueryPromotionBrief.PromotionProfile o2) {
        // A null on either side counts as equal.
        if (o1 == null || o2 == null) {
            return 0;
        } else {
            return o1.index.substring(0, 1).toUpperCase()
                    .compareTo(o2.index.substring(0, 1).toUpperCase());
        }
    }
}
