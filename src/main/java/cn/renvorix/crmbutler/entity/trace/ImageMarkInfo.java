/*
 * Carries an image path, its mark content and a num string; each is a plain String with a getter
 * and a setter, and none is checked.
 */
package cn.renvorix.crmbutler.entity.trace;

import java.io.Serializable;

public class ImageMarkInfo implements Serializable {
    private String imagePath;
    private String markContent;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * The field is declared after its accessors, which Java allows.
     */
    private String num;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMarkContent(String markContent) {
        this.markContent = markContent;
    }

    public String getMarkContent() {
        return markContent;
    }
}
