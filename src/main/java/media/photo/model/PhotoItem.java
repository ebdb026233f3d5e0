package media.photo.model;

import java.io.Serializable;

/**
 * A photo picked in the gallery: its file path and whether it is selected.
 */
public class PhotoItem implements Serializable {
    private String path;
    private boolean checked;

    public PhotoItem() {
    }

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
