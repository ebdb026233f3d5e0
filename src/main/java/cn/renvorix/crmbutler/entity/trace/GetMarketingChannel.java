/*
 * Response carrying a list of MarketingChannel records, each with an id, a pid, a level and an
 * isCheck flag; the element class is Serializable.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class GetMarketingChannel extends CommonResponse {

    public List<MarketingChannel> data;

    public static class MarketingChannel implements Serializable {
        public int id;
        public int pid;
        public String channelName;
        public int userId;
        public int level;
        public boolean isCheck;
    }

}
