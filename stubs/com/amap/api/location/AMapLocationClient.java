// Stand-in for AMap location SDK com.amap.api.location.AMapLocationClient: reports the position set by the
// system properties amap.latitude / amap.longitude (address parts: see StandInPlace) on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, option.getInterval());
            if (listener != null) listener.onLocationChanged(locate());
        }
    };

    /**
     * The context is ignored, unlike in the SDK, whose client needs it to reach the location
     * service.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Builds the fix from system properties, not from GPS or network as the SDK does.
     */
    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        double[] p = StandInPlace.position();
        if (p == null) {
            location.setErrorCode(13);
            location.setErrorInfo("no position: system properties amap.latitude and amap.longitude are not set");
            return location;
        }
        location.setLatitude(p[0]);
        location.setLongitude(p[1]);
        location.setAddress(StandInPlace.addressOf(p[0], p[1], 0));
        location.setProvince(StandInPlace.get("province"));
        location.setCity(StandInPlace.get("city"));
        location.setDistrict(StandInPlace.get("district"));
        location.setStreet(StandInPlace.get("street"));
        location.setPoiName(StandInPlace.get("poiName"));
        location.setAoiName(StandInPlace.get("aoiName"));
        return location;
    }
}
