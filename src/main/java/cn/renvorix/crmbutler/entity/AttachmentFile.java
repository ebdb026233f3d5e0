/*
 * Holds one attachment's metadata: name, type, size, several paths, upload state and the subject
 * it belongs to. It is Serializable, so it can be passed whole. Readers get a usable location from
 * getAvailablePath, which prefers appPath over path, and a lower-cased type from getLowerType.
 * Equality and hashing are value-based over the descriptive fields, so two instances built
 * separately with the same values compare equal.
 */
package cn.renvorix.crmbutler.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class AttachmentFile implements Serializable {
    public Short mold;
    /**
     * 文件id
     */
    private Long id;
    /**
     * 文件名
     */
    private String name;
    /**
     * 文件类型
     */
    private String type;
    /**
     * 文件大小
     */
    private Long size;
    /**
     * 原始路径
     */
    private String originPath;
    /**
     * 完整路径
     */
    private String path;
    /**
     * 相对路径
     */
    private String appPath;
    /**
     * 上传状态
     */
    private Short uploadState;
    /**
     * 主档类型
     */
    public Short subjectType;
    /**
     * 主档id
     */
    public Long subjectId;


    public AttachmentFile() {

    }

    public String getName() {
        return name;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 获取附件可用的路径：appPath 不为空时优先使用，否则使用 path
     */
    public String getAvailablePath() {
        // TextUtils.isEmpty treats both null and "" as empty. So with appPath = "" the method
        // falls through and returns path, which may itself be null.
        if (!TextUtils.isEmpty(this.appPath)) {
            return this.appPath;
        }
        return path;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getSize() {
        return size;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an AttachmentFile.
        if (o == null || AttachmentFile.class != o.getClass()) return false;

        AttachmentFile that = (AttachmentFile) o;

        // Compares name, type, mold, size, path, appPath, subjectType and subjectId, each
        // null-safely. It ignores id, originPath and uploadState, so two records that differ only
        // in id are equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (mold != null ? !mold.equals(that.mold) : that.mold != null) return false;
        if (size != null ? !size.equals(that.size) : that.size != null) return false;
        if (path != null ? !path.equals(that.path) : that.path != null) return false;
        if (appPath != null ? !appPath.equals(that.appPath) : that.appPath != null) return false;
        if (subjectType != null ? !subjectType.equals(that.subjectType) : that.subjectType != null) return false;

        return subjectId != null ? subjectId.equals(that.subjectId) : that.subjectId == null;

    }

    /**
     * 把类型转为小写
     */
    public String getLowerType() {
        // Null and empty strings are returned unchanged, so callers still have to handle null; a
        // type of "PDF" comes back as "pdf".
        if (!TextUtils.isEmpty(this.type)) {
            return this.type.toLowerCase();
        }
        return this.type;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares (every one except mold), so equal
        // objects still get equal hashes. Each step is result = 31 * result + fieldHash, with 0
        // used for a null field.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (appPath != null ? appPath.hashCode() : 0);
        result = 31 * result + (subjectType != null ? subjectType.hashCode() : 0);
        result = 31 * result + (subjectId != null ? subjectId.hashCode() : 0);
        return result;
    }
}
