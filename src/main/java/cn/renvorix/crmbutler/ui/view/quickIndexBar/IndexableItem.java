package cn.renvorix.crmbutler.ui.view.quickIndexBar;

import java.io.Serializable;

/**
 * An entry of an index-bar list. pinyin is the upper-case pinyin of name; lists are sorted by it,
 * so it must be set before sorting.
 */
public class IndexableItem implements Serializable, Comparable<IndexableItem> {
    public String name;
    public String pinyin;

    @Override
    public int compareTo(IndexableItem another) {
        return pinyin.compareTo(another.pinyin);
    }
}
