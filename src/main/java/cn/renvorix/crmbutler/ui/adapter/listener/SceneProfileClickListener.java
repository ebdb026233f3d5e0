/*
 * Callback for a click on a CustomerSceneProfile item, with its list position.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import cn.renvorix.crmbutler.entity.trace.QueryCustomerSceneProfile;

public interface SceneProfileClickListener {
    void onSceneProfileClick(QueryCustomerSceneProfile.CustomerSceneProfile item, int position);
}
