package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class QueryPromotionBrief extends CommonResponse {
    public List<PromotionProfile> data;

    /**
     * A key/value pair, with index kept as text.
     */
    public class PromotionProfile implements Serializable {
        public Long key;
        public String value = "";
        public String index;
    }
}
