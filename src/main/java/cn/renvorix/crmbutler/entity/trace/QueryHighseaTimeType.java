/*
 * Returns high-sea related options as a list of HighseaTimeType, which adds nothing to
 * FilterOption and takes all its members from it.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FilterOption;

import java.util.List;

//公海 相关属性的获取
public class QueryHighseaTimeType extends CommonResponse {
    public List<HighseaTimeType> data;

    public class HighseaTimeType extends FilterOption {
        // 参照父类
    }
}
