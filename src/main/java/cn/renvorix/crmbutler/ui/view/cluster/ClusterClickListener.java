package cn.renvorix.crmbutler.ui.view.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    /**
     * @param clusterItems every item grouped under the tapped marker
     */
    void onClusterClick(Marker marker, List<ClusterItem> clusterItems);
}
