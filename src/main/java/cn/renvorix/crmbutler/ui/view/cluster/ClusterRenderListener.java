package cn.renvorix.crmbutler.ui.view.cluster;

import android.graphics.drawable.Drawable;

/**
 * Supplies the background of a cluster marker. Returning null, as the default does, keeps the
 * overlay's own round background; the item count is drawn over either.
 */
public interface ClusterRenderListener {
    default Drawable getDrawAble(int clusterNum) {
        return null;
    }
}
