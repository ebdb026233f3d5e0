/*
 * One node in a tree of list filter choices. Each option carries its id, label, the request
 * parameter name it maps to, whether it is checked or available, and optional child options. Flags
 * for single choice and a maximum count sit alongside these.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 列表过滤选项
 */
public class FilterOption implements Serializable {
    /**
     * id
     */
    public long id;
    /**
     * 名称
     */
    public String name;
    /**
     * 参数的名称
     */
    public String parameterName;
    /**
     * 是否采用单选
     */
    public boolean singleChoose = false;
    /**
     * 最大数量
     */
    public int maxChoose = -1;
    /**
     * 是否已经选中
     */
    public boolean checked;

    /**
     * 是否可以用,默认可用
     */
    public boolean isAvailable = true;
    /**
     * 子项的列表
     */
    public List<FilterOption> childOptions;
    /** 显示类型 **/
    public int showType;
    /** 流水号 */
    public String sn;
    /** 其他类型内容*/
    public String otherContent;


    public FilterOption() {
    }

    /**
     * Prints childOptions through List.toString, which recurses into each child. showType, sn and
     * otherContent are not printed.
     */
    @Override
    public String toString() {
        return "BaseFilterOption{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", parameterName='" + parameterName + '\'' +
                ", checked=" + checked +
                ", singleChoose=" + singleChoose +
                ", maxChoose=" + maxChoose +
                ", isAvailable=" + isAvailable +
                ", childOptions=" + childOptions +
                '}';
    }
}
