package app.res.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.res.DrawableIds;

import app.res.util.NodeTreeUtils;
import app.res.listener.NodeSelectListener;

import com.caveman.listcheckbox.bean.Node;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点的Adapter
 */
public abstract class BaseNodeAdapter<T> extends BaseAdapter {

    /**
     * 存储所有节点
     */
    protected List<Node> nodes;

    /**
     * 存储可见的节点
     */
    protected List<Node> visibleNodes;

    /**
     * 上下文实体
     */
    protected Context context;

    /**
     * 是否多选
     */
    protected boolean multiSelect = false;

    // 接口
    private NodeSelectListener itemListener;

    /**
     * @param listView           用于设置item点击事件都到外层容器
     * @param context            上下文
     * @param list               原始数据
     * @param defaultExpandLevel 默认展开的层级
     */
    public BaseNodeAdapter(ListView listView, Context context, List<Node> list, int defaultExpandLevel) {
        // The default icons are zoomin_yzs for expanded nodes and zoomout_yzs for collapsed ones.
        this(listView, context, list, defaultExpandLevel, DrawableIds.zoomin_yzs, DrawableIds.zoomout_yzs);
    }

    /**
     * @param listView           用于设置item点击事件都到外层容器
     * @param context            上下文
     * @param list               原始数据
     * @param defaultExpandLevel 默认展开的层级
     * @param expandIcon         展开的图标
     * @param unExpandIcon       未展开的图标
     */
    public BaseNodeAdapter(ListView listView, Context context, List<Node> list, int defaultExpandLevel, int expandIcon, int unExpandIcon) {
        this.context = context;
        nodes = new ArrayList<Node>();
        visibleNodes = new ArrayList<Node>();

        // 设置图标
        for (Node node : list) {
            // This changes the caller's Node objects in place: each one's children are emptied and
            // both icons are overwritten before sorting.
            node.getChildren().clear();
            node.setIconExpand(expandIcon);
            node.setIconNoExpand(unExpandIcon);
        }
        // 对所有节点进行排序
        nodes = NodeTreeUtils.getSortedNodes(list, defaultExpandLevel);
        // 过滤出所有可见的节点
        visibleNodes = NodeTreeUtils.filterVisibleNodes(nodes);
        LayoutInflater inflater = LayoutInflater.from(context);

        /**
         * 设置节点点击时 - 始终展开或关闭 - 选中子节点可捕获
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                toggleExpand(position);
                // 回调
                if (itemListener != null) {
                    itemListener.onNodeClick(visibleNodes.get(position), position);
                }
            }
        });
    }

    /**
     * 递归更新父节点的选中状态
     */
    private void updateParentChecked(Node node, boolean check) {
        // Checking a node marks every ancestor up to the root as checked.
        if (check) {
            node.setChecked(check);
            Node<T> parent = node.getParent();
            if (parent == null) {
                return;
            } else {
                updateParentChecked(node.getParent(), check);
            }
        } else {
            // 见有子节点-给到父节点
            List<Node> children = node.getChildren();
            boolean isAnyChildrenChecked = false;
            for (Node<T> ch : children) {
                if (ch.isChecked()) {
                    isAnyChildrenChecked = true;
                }
            }
            // Unchecking clears a node only when none of its children is still checked. If A and B
            // are both checked, unchecking A leaves their parent checked. The walk still continues
            // to the root either way.
            if (!isAnyChildrenChecked) {
                node.setChecked(check);
            }
            Node<T> parent = node.getParent();
            if (parent == null) {
                return;
            } else {
                updateParentChecked(node.getParent(), check);
            }
        }
    }

    /**
     * 创建每一行的View
     */
    public abstract View createView(Node node, int position, View convertView, ViewGroup parent);

    /**
     * 返回所有list
     */
    public List<Node> getNodes() {
        // Never returns null, so callers can iterate without a check.
        if (nodes == null) {
            nodes = new ArrayList<Node>();
        }
        return nodes;
    }

    /**
     * 展开/收起节点
     */
    public void toggleExpand(int position) {
        // The position is an index into visibleNodes, not nodes. An index outside 0..getCount()-1
        // throws IndexOutOfBoundsException.
        Node node = visibleNodes.get(position);
        // 叶子节点不能展开
        if (node != null && !node.isLeaf()) {
            // 获取list中的实体，改变expand状态
            node.setExpand(!node.isExpand());
            // 递归过滤出所有可见的节点
            visibleNodes = NodeTreeUtils.filterVisibleNodes(nodes);
            // 刷新
            notifyDataSetChanged();
        }
    }

    /**
     * 设置是否选中
     */
    protected void setNodeChecked(Node node, boolean isChecked) {
        // The multiSelect branch first unchecks every node in the tree, so only this node stays
        // checked, plus ancestors re-checked below. The other branch sets the node and all its
        // descendants to the same state.
        if (multiSelect) {
            // 如果多选，清空所有勾选的节点，在点勾选的节点
            for (Node n : nodes) {
                if (n.isChecked()) {
                    n.setChecked(false);
                }
            }
            node.setChecked(isChecked);
        } else {
            // 单选 ， 点击的节点勾选上,以及他的子节点勾选上
            node.setChecked(isChecked);
            this.setCheckedRecursive(node, isChecked);
        }

        // 递归更新到父节点
        if (node.getParent() != null) {
            updateParentChecked(node.getParent(), isChecked);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 获得所有勾选的节点，内部调用
     */
    public List<Node> getCheckedLeaves() {
        List<Node> checkedNodes = new ArrayList<>();
        for (Node<T> node : nodes) {
            // A node counts as a leaf here when it has no children.
            if (node.isChecked() && node.getChildren().size() == 0) {
                checkedNodes.add(node);
            }
        }
        return checkedNodes;
    }

    /**
     * 设置子节点
     */
    public <T> void setCheckedRecursive(Node<T> n, boolean isChecked) {
        // Recursion goes as deep as the subtree below n.
        boolean isLeaf = n.isLeaf();
        n.setChecked(isChecked);
        // 没有子节点，不用递归
        if (isLeaf) {
            return;
        } else {
            // 递归全部子节点
            for (Node nd : n.getChildren()) {
                setCheckedRecursive(nd, isChecked);
            }
        }
    }

    /**
     * 获取选中的节点
     */
    public List<Node> getCheckedNodes() {
        List<Node> checkedNodes = new ArrayList<Node>();
        // 多选获取叶子节点
        if (multiSelect) {
            checkedNodes.addAll(getCheckedLeaves());
        } else {
            // 遍历所有节点
            for (Node node : nodes) {
                // 勾选上的节点
                if (node.isChecked()) {
                    checkedNodes.add(node);
                }
            }
        }
        return checkedNodes;
    }

    /**
     * 可见节点的数量
     */
    public int getCount() {
        return visibleNodes.size();
    }

    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    public long getItemId(int position) {
        // The id is just the row position, so it changes when nodes above the row expand or
        // collapse.
        return position;
    }

    /**
     * 绘制每一行
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = visibleNodes.get(position);
        View createView = createView(node, position, convertView, parent);
        // 设置内边距
        createView.setPadding(node.getLevel() * 50, 12, 12, 12);
        return createView;
    }
}
