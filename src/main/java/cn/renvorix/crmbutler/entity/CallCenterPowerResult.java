/*
 * Wraps public data holding id and callCenterWway; the non-static inner class needs an outer
 * instance.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;

public class CallCenterPowerResult extends CommonResponse {
    public CallCenterPowerResultData data;

    public class CallCenterPowerResultData implements Serializable {
        public Long id;
        public Integer callCenterWway;
    }
}
