package cn.renvorix.crmbutler.entity.organization;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.utils.CustomerEnums;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Organisation tree response; data has no initializer, so it stays null until assigned.
 */
public class QueryStructure extends CommonResponse {

    public List<Structure> data;

    /**
     * Returns null, not an empty list, when data is null.
     */
    public List<Structure> flatten() {
        if (data == null) {
            return null;
        }
        List<Structure> list = new ArrayList<>();
        for (Structure s : data) {
            addWithChildren(s, list);
        }
        return list;
    }

    /**
     * Adds s, then the children of a department recursively, each one level below its parent.
     * Example: department at level 0 with two childless children gives [dept(0),
     * child(1), child(1)].
     */
    public void addWithChildren(Structure s, List<Structure> list) {
        if (s == null) {
            return;
        }
        list.add(s);
        // type must be non-null here, and a department's childList must be non-null.
        if (s.type.shortValue() == CustomerEnums.Kind.DEPARTMENT.getValue()) {
            if (s.childList.size() > 0) {
                for (Structure child : s.childList) {
                    // Writes level into the child object itself, so the tree entries change too.
                    child.level = s.level + 1;
                    addWithChildren(child, list);
                }
            }
        }
    }

    public static class Structure implements Serializable {

        public Long id;
        public String name = "";
        public Short type;
        public List<Structure> childList;

        // only for flatten list.
        public int level = 0;
    }
}
