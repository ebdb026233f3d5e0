// Stand-in for the AMap location/search SDK (not servable here): the device's place, read from Java system properties.
package com.amap.api.location;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one place the stand-in knows: the position that the host (tests, start launcher) sets with the system
 * properties amap.latitude and amap.longitude, and its address parts amap.address, amap.province, amap.city,
 * amap.district, amap.street, amap.poiName and amap.aoiName. Search answers are built from it and from the
 * points and texts that callers give.
 */
public final class StandInPlace {
    private static final Pattern POINT = Pattern.compile("\\((-?\\d+(?:\\.\\d+)?),(-?\\d+(?:\\.\\d+)?)\\)");

    private StandInPlace() {
    }

    public static String get(String key) {
        String value = System.getProperty("amap." + key);
        return value == null ? "" : value;
    }

    /** The set position as {latitude, longitude}, or null when none is set. */
    public static double[] position() {
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        if (lat == null || lng == null) return null;
        return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
    }

    /** True when the point lies within radius metres of the set position. */
    public static boolean isNear(double lat, double lng, double radius) {
        double[] p = position();
        return p != null && distance(p[0], p[1], lat, lng) <= radius;
    }

    /** The address of a point: the set address near the set position, else the region plus the point. */
    public static String addressOf(double lat, double lng, double radius) {
        if (isNear(lat, lng, radius) && !get("address").isEmpty()) return get("address");
        String province = get("province").equals(get("city")) ? "" : get("province");
        return province + get("city") + get("district") + label(lat, lng);
    }

    public static String label(double lat, double lng) {
        return String.format(Locale.US, "(%.6f,%.6f)", lat, lng);
    }

    /**
     * Finds a text: a point written in it as "(lat,lng)" (as addressOf writes), else the set position as the
     * region-level match, as the geocoder does for text it cannot place more closely. Null when no place is set.
     */
    public static double[] locate(String text) {
        Matcher m = POINT.matcher(text == null ? "" : text);
        if (m.find()) return new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
        return position();
    }

    /** Great-circle distance in metres (haversine, earth radius 6371000 m). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
