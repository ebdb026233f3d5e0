/*
 * Fills the activity's two string fields from resources, right after the base class binding has
 * set up the shared list views.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import cn.renvorix.crmbutler.R;

public class CollectionCostomerListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    @UiThread
    public CollectionCostomerListActivity_ViewBinding(final CollectionCostomerListActivity target, View source) {
        super(target, source);
        Resources res = source.getContext().getResources();
        target.bind_success_title = res.getString(R.string.bind_success_title);
        target.bind_success_tip = res.getString(R.string.bind_success_tip);
    }
}
