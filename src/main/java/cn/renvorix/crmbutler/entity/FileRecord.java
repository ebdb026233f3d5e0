/*
 * Serializable record of a file tied to a record id. Only fileName and filePath have getters here;
 * recordId, fileType and id have no accessors in this class.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;

public class FileRecord implements Serializable {

    /**
     * 记录id
     */
    private Long recordId;

    /**
     * 路径
     */
    private String filePath;
    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 文件类型
     */
    private Integer fileType;
    /**
     * id
     */
    private Long id;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

}
