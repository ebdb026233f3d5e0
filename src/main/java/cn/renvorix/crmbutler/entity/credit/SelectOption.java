/*
 * Key-value option with a sort string and optional nested child options, used as the source of
 * filter choices.
 */
package cn.renvorix.crmbutler.entity.credit;

import java.util.List;

public class SelectOption {

    /**
     * 选项的key
     */
    public long key;

    /**
     * 选项的值
     */
    public String value;

    /**
     * 排序
     */
    public String sn;

    /**
     * 子选项列表
     */
    public List<SelectOption> childOptions;

}
