/*
 * Serializable screen setup with a title, info, request url and the active filters. intentInfo
 * nests another ScreenConfig, so configs can chain one screen to the next.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

public class ScreenConfig implements Serializable {
    /**
     * 标题
     */
    public String title;
    /**
     * 信息
     */
    public String info;
    /**
     * 跳转后的意图
     */
    public ScreenConfig intentInfo;
    /**
     * 当前的筛选的条件
     */
    public List<FilterOption> filterOptionList;
    /**
     * 网络访问的url
     */
    public String url;
}
