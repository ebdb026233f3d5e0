/*
 * Orders customer floor records by their distance from a fixed reference point, nearest first. The
 * constructor sets the reference latitude and longitude once. Compare reads each record's area
 * info as a comma-separated longitude,latitude pair and passes the parsed coordinates, with the
 * reference point, to CommonUtils.calculateDistance. Records whose area info is empty, has no
 * comma, splits into fewer than two parts or fails to parse sort after every valid record and
 * compare equal to each other.
 */
package cn.renvorix.crmbutler.entity.sign;

import android.text.TextUtils;

import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.utils.CommonUtils;

import java.util.Comparator;

public class DistanceComparator implements Comparator<QueryCustomerFloorProfile.DataBean> {
    private double latitude;
    private double longitude;

    public DistanceComparator(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int compare(QueryCustomerFloorProfile.DataBean o1, QueryCustomerFloorProfile.DataBean o2) {
        if ((TextUtils.isEmpty(o1.getAreaInfo()) || !o1.getAreaInfo().contains(","))
                && (TextUtils.isEmpty(o2.getAreaInfo()) || !o2.getAreaInfo().contains(","))) {
            return 0;   // 异常测试
        } else if (!TextUtils.isEmpty(o1.getAreaInfo()) && o1.getAreaInfo().contains(",")) {
            if (!TextUtils.isEmpty(o2.getAreaInfo()) && o2.getAreaInfo().contains(",")) {         // 逻辑比较
                // For example "121.5,31.2" gives longitude 121.5 at index 0 and latitude 31.2 at
                // index 1.
                String[] location1 = o1.getAreaInfo().split(",");
                String[] location2 = o2.getAreaInfo().split(",");
                if ((location1 == null || location1.length < 2)
                        && (location2 == null || location2.length < 2)) {       // 异常测试
                    return 0;
                } else if (location1 == null || location1.length < 2) {         // 异常测试
                    return 1;
                } else if (location2 == null || location2.length < 2) {         // 异常测试
                    return -1;
                }
                Double d1 = distanceOf(location1);
                Double d2 = distanceOf(location2);
                if (d1 == null && d2 == null) {
                    return 0;
                } else if (d1 == null) {
                    return 1;
                } else if (d2 == null) {
                    return -1;
                }
                // A smaller distance sorts first, so 300 comes before 1200.
                return d1.compareTo(d2);    // 升序，降序则取负
            } else {
                // Only o1 has a usable pair, so it goes first.
                return -1;
            }
        } else {
            // Only o2 has a usable pair, so o1 goes after it.
            return 1;
        }
    }

    private Double distanceOf(String[] location) {
        try {
            return CommonUtils.calculateDistance(
                    Double.parseDouble(location[1]),  // 纬度
                    Double.parseDouble(location[0]),  // 经度
                    latitude, longitude);
        } catch (Exception e) {
            // A part that is not a number gives null, which compare sorts last.
            return null;
        }
    }
}
