package com.caveman.listcheckbox.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the check-box tree, built from a bean of type T: its id, its parent's id and its
 * label, with the tree links, the expand state and the check state.
 */
public class Node<T> {
    private final String id;
    private final String pId;
    private final String name;
    private Node<T> parent;
    private final List<Node<T>> children = new ArrayList<>();
    private boolean expand;
    private boolean checked;
    private int iconExpand = -1;
    private int iconNoExpand = -1;

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Node<T> getParent() {
        return parent;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }

    public List<Node<T>> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Roots are level 0, their children level 1, and so on.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * True when every ancestor is expanded, that is when the row is shown.
     */
    public boolean isParentExpand() {
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIconExpand(int iconExpand) {
        this.iconExpand = iconExpand;
    }

    public void setIconNoExpand(int iconNoExpand) {
        this.iconNoExpand = iconNoExpand;
    }

    /**
     * The expand or collapse icon for the current state, -1 for a leaf (no icon).
     */
    public int getIcon() {
        if (isLeaf()) {
            return -1;
        }
        return expand ? iconExpand : iconNoExpand;
    }
}
