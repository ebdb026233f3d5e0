package app.res.listener;

/**
 * The check box of a node was ticked or cleared.
 */
public interface OnNodeClickListener {
    void onCheckChange(String id, String name, int position, boolean checked);
}
