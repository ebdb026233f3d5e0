package cn.renvorix.crmbutler.ui.view.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point that ClusterOverlay groups with its neighbours.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getCustomerId();
}
