/*
 * Formats and parses dates in fixed patterns and works out calendar boundaries: month start and
 * end, this week's Monday, and one or two months ahead. Apart from format(Date, SimpleDateFormat),
 * which uses the caller's format, each method builds a fresh SimpleDateFormat or Calendar per
 * call. Parsers print the stack trace on ParseException and return 0 or null. Some patterns use
 * Locale.CHINA and others the default locale; calendars use the default time zone.
 */
package cn.renvorix.library.util;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {
    private static ThreadLocal<SimpleDateFormat> formatter = new ThreadLocal<>();

    public static int getAmPm() {
        Calendar date = new GregorianCalendar(Locale.CHINA);
        // Only the locale is set here; the hour is read in the default time zone.
        int amPm = date.get(Calendar.AM_PM);
        return amPm;//0 am 1 pm
    }

    /**
     * A failed parse returns 0, the same value as the epoch, so callers cannot tell the two apart.
     * The Calendar step hands back the same millis the parsed Date already holds.
     */
    public static long parseToMillis(String str, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date date = format.parse(str);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The long is boxed and formatted in the default time zone.
        return format.format(millis);
    }

    public static String format(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    //get start of the month
    public static Calendar startOfMonth(Date date) {
        long beginSec = date.getTime();
        Calendar calendar = Calendar.getInstance();//current time and default timezone
        calendar.setTime(date);
        // Only the day and time fields change, so the 15th at 14:30 becomes the 1st at
        // 00:00:00.000 of the same month and year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //set hour minute sec millis to zero
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Date parseDateTime(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // SimpleDateFormat is lenient by default and parse reads only a leading match, so
            // trailing text is ignored and out-of-range fields roll over.
            Date date = format.parse(value);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatDateTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(millis);
    }

    @NonNull
    public static SimpleDateFormat getDateTimeFormat() {
        // Unlike formatDateTime, this uses the default locale; callers own the returned instance.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format;
    }

    /**
     * 获取月末时间
     */
    public static Calendar endOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum counts the days of that particular month, giving 28 or 29 for February;
        // with 23:59:59.999 the calendar marks the month's last millisecond.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar;
    }

    public static Date parseDateTimeInDefaultLocale(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = format.parse(value);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatMonth(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        return format.format(millis);
    }

    public static Date getNextMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.add clamps the day, so the 31st moved into a 30-day month lands on the 30th.
        calendar.add(Calendar.MONTH, 1);
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        return date;
    }

    public static Date parseDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = format.parse(value);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date getMonthAfterNext() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MONTH, 2);
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        return date;
    }

    public static String getTodayStart() {
        // Returns a string, not a timestamp: today's date in the default zone followed by
        // midnight.
        return formatDate(System.currentTimeMillis()) + " 00:00:00";
    }

    public static String getMonthStart() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        String res = format.format(System.currentTimeMillis());
        // The current year and month get day 01 and midnight appended.
        res += "-01 00:00:00";
        return res;
    }

    /**
     * 查询本周星期一
     */
    public static String getWeekStart() {
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so this gives Monday 1 to Saturday 6 and
        // Sunday 0. The offset 1 - d steps back to Monday, e.g. Thursday (4) moves -3 days. For
        // Sunday (0) the offset is -6.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int offset2 = dayOfWeek == 0 ? -6 : 1 - dayOfWeek;//本周周一的偏移量
        GregorianCalendar gc = new GregorianCalendar();
        // The new calendar starts at the current time; only its date part is used below, since the
        // time is replaced by midnight.
        gc.add(GregorianCalendar.DAY_OF_MONTH, offset2);
        long time1 = gc.getTimeInMillis();
        String monday = formatDate(time1) + " 00:00:00";
        return monday;
    }

    @NonNull
    public static SimpleDateFormat getDateFormat() {
        // Date-only counterpart of getDateTimeFormat, also in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format;
    }
}
