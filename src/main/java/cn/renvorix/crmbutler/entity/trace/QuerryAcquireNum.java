/*
 * Holds three public int counts in a non-static inner object; sum is stored as received and is not
 * computed from applyNum and retainNum.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class QuerryAcquireNum extends CommonResponse{
    public QuerryAcquireNumContent data;

    public class QuerryAcquireNumContent {
        public int applyNum;
        public int retainNum;
        public int sum;
    }
}
