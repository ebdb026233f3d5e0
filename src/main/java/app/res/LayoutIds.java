package app.res;

import cn.renvorix.crmbutler.R;

/**
 * Layouts of the node tree module.
 */
public final class LayoutIds {
    // A row of SelectNodeAdapter: CheckBox cb, ImageView iv_expand and TextView tv_name.
    public static final int item_list = R.layout.item_list;
}
