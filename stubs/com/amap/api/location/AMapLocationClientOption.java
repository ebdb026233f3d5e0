// Stand-in for AMap location SDK com.amap.api.location.AMapLocationClientOption. Only one-shot mode and the
// interval change what the stand-in client does; the other options have nothing to act on here.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}

    public enum AMapLocationPurpose {SignIn, Transport, Sport}

    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
