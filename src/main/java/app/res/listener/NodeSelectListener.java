package app.res.listener;

import com.caveman.listcheckbox.bean.Node;

/**
 * A row of the node tree was tapped.
 */
public interface NodeSelectListener {
    void onNodeClick(Node node, int position);
}
