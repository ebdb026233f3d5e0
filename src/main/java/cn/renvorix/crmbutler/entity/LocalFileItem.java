/*
 * Adds a local absolute path and a nullable Short state to FileItem.
 */
package cn.renvorix.crmbutler.entity;

public class LocalFileItem extends FileItem {
    /**
     * 绝对路径
     */
    public String absPath;
    /**
     * 文件状态
     */
    public Short state;
}
