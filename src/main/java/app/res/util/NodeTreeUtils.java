package app.res.util;

import com.caveman.listcheckbox.bean.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Links nodes into a tree by id and parent id, and lists them in tree order.
 */
public class NodeTreeUtils {

    /**
     * Links each node to the node whose id is its parent id; nodes without such a parent are
     * roots. Returns the nodes depth first, each parent followed by its children. Nodes above
     * defaultExpandLevel start expanded.
     */
    public static List<Node> getSortedNodes(List<Node> nodes, int defaultExpandLevel) {
        for (Node node : nodes) {
            node.setParent(null);
        }
        for (Node child : nodes) {
            for (Node parent : nodes) {
                if (parent != child && parent.getId().equals(child.getpId())) {
                    child.setParent(parent);
                    parent.getChildren().add(child);
                    break;
                }
            }
        }
        List<Node> sorted = new ArrayList<>();
        for (Node node : nodes) {
            if (node.getParent() == null) {
                addTree(node, defaultExpandLevel, sorted);
            }
        }
        return sorted;
    }

    private static void addTree(Node<?> node, int defaultExpandLevel, List<Node> sorted) {
        sorted.add(node);
        node.setExpand(node.getLevel() < defaultExpandLevel);
        for (Node<?> child : node.getChildren()) {
            addTree(child, defaultExpandLevel, sorted);
        }
    }

    /**
     * The nodes whose ancestors are all expanded, in the given order.
     */
    public static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> visible = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isParentExpand()) {
                visible.add(node);
            }
        }
        return visible;
    }
}
