/*
 * Pairs a picked file's display name with its path.
 */
package cn.renvorix.crmbutler.entity.visit;

public class SelectedFile {
    public String name;
    public String path;
}
