package cn.renvorix.crmbutler.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import cn.renvorix.crmbutler.R;

import com.alipay.mobile.common.logging.util.Base64;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.renvorix.library.util.PrefsCache;

public class CommonUtils {

    static {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CALL_LOG, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_CONTACTS, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WAKE_LOCK};
    }

    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        LatLng latLng1 = new LatLng(lat1, lng1);
        LatLng latLng2 = new LatLng(lat2, lng2);
        return AMapUtils.calculateLineDistance(latLng1, latLng2);
    }

    /**
     * 获得服务器地址状态
     */
    public static int getServerUrlStatus(Context context) {
        int ret = 1;
        String cardUrl = PrefsCache.getStringDefault(context, "new_server_url");
        if (!"".equals(cardUrl) && !"".equals(cardUrl)) {
            if ("".equals(cardUrl) || "".equals(cardUrl)) {
                ret = 2;
            } else if ("".equals(cardUrl) || "".equals(cardUrl)) {
                ret = 3;
            }
        }
        return ret;
    }

    public static SpannableString buildHighlightedText(String text, String extra, Context context) {
        int startIndex = 0;
        String finalText = text + extra;
        int endIndex = text.length();

        SpannableString spannableString = new SpannableString(finalText);
        //设置部分字符颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black33));
        //设置部分字符大小
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.1f);
        spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(relativeSizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * 获取本月最后一天日期 yyyy-MM-dd
     */
    public static String getLastDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    public static String formatDurationSeconds(int duration) {
        String text = "";

        if (duration < 10) {
            text += "";
        } else if (duration >= 10 && duration < 60) {
            text += "";
        } else if (duration >= 60 && duration < 3600) {
            int m = duration / 60;
            int s = duration - 60 * m;
            if (m < 10) {
                text += "00:0";
            } else {
                text += "00:";
            }
            if (s >= 10) {
                text += m + ":";
            } else {
                text += m + ":0";
            }
            duration = s;
        } else {
            int h = duration / 3600;
            int mAndS = duration - 3600 * h;
            int m = mAndS / 60;
            int s = mAndS - 60 * m;
            if (h < 10) {
                if (m >= 10) {
                    if (s >= 10) {
                        text += "0" + h + ":" + m + ":";
                    } else {
                        text += "0" + h + ":" + m + ":0";
                    }
                } else {
                    if (s >= 10) {
                        text += "0" + h + ":0" + m + ":";
                    } else {
                        text += "0" + h + ":0" + m + ":0";
                    }
                }
            } else {
                if (m >= 10) {
                    if (s >= 10) {
                        text += h + ":" + m + ":";
                    } else {
                        text += h + ":" + m + ":0";
                    }
                } else {
                    if (s >= 10) {
                        text += h + ":0" + m + ":";
                    } else {
                        text += h + ":0" + m + ":0";
                    }
                }
            }
            duration = s;
        }

        text += duration;
        return text;
    }

    /**
     * 格式化时长（分：秒）
     *
     * @param duration 时长（单位：秒）
     * @return Min Sec
     */
    public static String formatMinutesSeconds(long duration) {
        String text;
        long m = duration / 60 % 60;
        long s = duration % 60;
        text = (m >= 10 ? m : "0" + m) + ":" + (s >= 10 ? s : "0" + s);

        return text;
    }

    /**
     * base64 编码
     */
    public static String base64Encode(String str) {
        if (str != null) {
            try {
                byte[] bytes = str.getBytes("utf-8");
                byte[] base64 = Base64.encode(bytes);
                return new String(base64);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * 判断某个包名是否安装
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pkgList = packageManager.getInstalledPackages(0);
        List<String> nameList = new ArrayList<String>();
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = pkgList.get(i);
                nameList.add(pI.packageName); // 获取所有安装程序包的包名
            }
        }
        return nameList.contains(pkgName); // 如果存在则返回真，否则返回假
    }

    /**
     * 国测局GCJ-02坐标系格式转百度BD-09坐标系格式
     */
    public static double[] convertGcjToBd09(double gg_lng, double gg_lat) {
        double[] bd_lat_lng = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gg_lng, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lng[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lng[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lng;
    }

    public static double[] convertCoordinate(double lo, double la, Context context) {
        CoordinateConverter converter = new CoordinateConverter(context);
        // CoordType.BAIDU为百度地图默认采用的经纬度坐标系
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // 待转换坐标点
        converter.coord(new LatLng(la, lo));

        // 执行转换操作
        LatLng latLng = converter.convert();

        double[] lat_lng = new double[2];
        lat_lng[0] = latLng.latitude;
        lat_lng[1] = latLng.longitude;
        return lat_lng;
    }

    /**
     * 计算弹出框在屏幕中显示的位置
     *
     * @param anchor       锚点view(在其上下弹出框)
     * @param popupContent 弹出框
     */
    public static int[] calculatePopupPosition(View anchor, View popupContent) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int h = anchor.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(anchor.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchor.getContext());

        popupContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = popupContent.getMeasuredHeight();
        int popupWidth = popupContent.getMeasuredWidth();

        boolean putAbove = false; //默认向下弹出
        if (screenHeight - (location[1] + h) < popupHeight) {
            //空间不够，此时项上弹出
            putAbove = true;
        }

        int left = screenWidth - popupWidth;
        int top = 0;
        if (putAbove) {
            //向上弹出
            top = location[1] - popupHeight;
        } else {
            //向下弹出
            top = location[1] + h;
        }

        return new int[]{left, top};
    }

    /**
     * 获取本月第一天日期 yyyy-MM-dd
     */
    public static String getFirstDayOfCurrentMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(c.getTime());
    }

    public static String replacePatternAndTrim(String str) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public static String stripWhitespace(String str) {
        return str.replaceAll("\\s", "");
    }

    public static boolean isMatchingPattern(String str) {
        String reg = "";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * A resident identity card number: 15 digits, or 17 digits and a check digit or X (in either case).
     */
    public static boolean isUpperCaseMatch(String str) {
        if (str.toUpperCase().matches("\\d{15}|\\d{17}[\\dX]")) {
            return true;
        }
        return false;
    }

    /**
     * 长度不少于11位时按正则匹配
     */
    public static boolean matchesWithMinLength(String str) {
        if ((TextUtils.isEmpty(str)) || (str.length() < 11)) {
            return false;
        }
        if (str.matches("")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断字符创内容是否数字类型
     * 包括正整数、负整数、浮点型等等
     */
    public static boolean isNumeric(String str) {
        if (str.length() >= 2 && str.startsWith("0")) {
            return false;
        }
        Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]+");
        Pattern pattern2 = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches() || pattern2.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查字符串是否为数字类型
     * 仅限数字
     */
    public static boolean isDigitsOnly(String source) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(source).matches();
    }
}
