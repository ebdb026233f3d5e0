/*
 * Response type with a public data field holding an Integer totalCount and a list of ImprovePlanVo
 * rows; both nested classes are inner, not static, so each instance needs an enclosing
 * ApplyAmountEnty.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class ApplyAmountEnty extends CommonResponse {

    public ApplyAmount data;

    public class ApplyAmount{

        public Integer totalCount;
        public List<ImprovePlanVo> dataList;
    }

    public class ImprovePlanVo implements Serializable{
        public String companyName;
        public String newUserName;
        public String renewUserName;
        public String content;
        public Long customerId;
        public String time;
        public String comment;
    }
}
