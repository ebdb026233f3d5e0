/*
 * Holds two public String fields, PHPSESSID and ssid, inside a non-static inner object that can
 * only be created with an enclosing instance.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class QuerryWorkPower extends CommonResponse{

    public QuerryWorkPowerContent data;

    public class QuerryWorkPowerContent{
        public String PHPSESSID;
        public String ssid;
    }
}
