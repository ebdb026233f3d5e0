package cn.renvorix.crmbutler.ui.view.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A customer's map position. The customer id is read back when its cluster is tapped.
 */
public class CustomerClusterItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private String customerId;

    public CustomerClusterItem(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
