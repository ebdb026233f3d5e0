/*
 * Response type whose public data field wraps one Integer, privateSeaType, which stays null until
 * assigned.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;

public class CustomerBinderResult extends CommonResponse {
    public CustomerBinderResultData data;


    public class CustomerBinderResultData implements Serializable {
        public Integer privateSeaType; //客户私海类型

    }
}
