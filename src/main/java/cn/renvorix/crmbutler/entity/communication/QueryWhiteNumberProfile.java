/*
 * Paged response listing white-list numbers; data starts null, and the Integer totalCount can be
 * null.
 */
package cn.renvorix.crmbutler.entity.communication;

import cn.renvorix.crmbutler.db.DCallWhiteNumber;
import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 查询白名单号码列表响应
 */
public class QueryWhiteNumberProfile extends CommonResponse {

    public WhiteNumberProfilePage data;

    /**
     * Non-static inner class, so each instance needs an enclosing QueryWhiteNumberProfile.
     */
    public class WhiteNumberProfilePage{
        /**
         * 总记录条数
         */
        public Integer totalCount;

        /**
         * 白名单列表
         */
        public List<DCallWhiteNumber> profileList;
    }
}
