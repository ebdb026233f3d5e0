/*
 * Serializable pair of a path string and an int position, both exposed as public fields.
 */
package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

public class MediaPathPosition implements Serializable {
    public String path;
    public int position;
}
