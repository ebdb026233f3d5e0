// Stand-in for AMap location SDK com.amap.api.fence.GeoFenceListener.
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
