/*
 * Public Serializable fields describing one file by name, type, size, path, category and time;
 * LocalFileItem extends it with local-only fields.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;

public class FileItem implements Serializable {
    /**
     * 文件名
     */
    public String name;
    /**
     * 文件类型
     */
    public String type;
    /**
     * 文件大小
     */
    public Long size;

    /**
     * 文件路径
     */
    public String path;
    /**
     * 文件类别
     */
    public int mold;
    /**
     * 时间
     */
    public String time;
}
