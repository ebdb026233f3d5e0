/*
 * Checks DateUtils month bounds and its round trip between text and epoch millis in the
 * "yyyy-MM-dd HH:mm:ss" form.
 */
package cn.renvorix.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void monthBoundsCoverTheWholeMonth() {
        Calendar day = Calendar.getInstance();
        // 2024 is a leap year, so the end of February is the 29th, at 23:59:59 with millisecond
        // 999.
        day.set(2024, Calendar.FEBRUARY, 17, 10, 30, 0);
        Calendar start = DateUtils.startOfMonth(day.getTime());
        Calendar end = DateUtils.endOfMonth(day.getTime());
        assertEquals("2024-02-01 00:00:00", DateUtils.formatDateTime(start.getTimeInMillis()));
        assertEquals("2024-02-29 23:59:59", DateUtils.formatDateTime(end.getTimeInMillis()));
        assertEquals(999, end.get(Calendar.MILLISECOND));
    }

    @Test
    public void parseDateTimeRoundTripsAndRejectsOtherFormats() {
        long millis = DateUtils.parseDateTime("2023-12-31 08:05:09").getTime();
        assertEquals("2023-12-31 08:05:09", DateUtils.formatDateTime(millis));
        assertEquals("2023-12", DateUtils.formatMonth(millis));
        // Text using another separator is not parsed and gives null instead of throwing.
        assertNull(DateUtils.parseDateTime("2023/12/31"));
    }
}
