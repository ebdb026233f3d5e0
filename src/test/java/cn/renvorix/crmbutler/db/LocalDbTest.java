/*
 * Exercises the app's local call data. CallLogDao keeps one row per call and tracks which rows
 * have a server log id. CallWhiteListDao matches numbers regardless of dashes and spaces and drops
 * a number added as not effective. CallLogLoader reads the system call log through a content
 * provider registered under CallLog.AUTHORITY. The call helper fixes every field except phone and
 * date, and PhoneCallLog answers the loader's query with one row.
 */
package cn.renvorix.crmbutler.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;

import cn.renvorix.crmbutler.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LocalDbTest extends AppHost {

    @Test
    public void callLogsAreKeptOncePerCallAndGetTheirServerIds() {
        // An identical record a second time returns false; both distinct records stay unlogged
        // because call sets logId to 0.
        assertTrue(CallLogDao.saveIfAbsent(call("13800001111", 1796200000000L)));
        assertFalse(CallLogDao.saveIfAbsent(call("13800001111", 1796200000000L)));
        assertTrue(CallLogDao.saveIfAbsent(call("13900002222", 1796300000000L)));
        assertEquals(2, CallLogDao.findUnlogged().size());
        DCallLog latest = CallLogDao.findLatest();
        assertEquals("13900002222", latest.getTargetPhone());
        // Giving the latest record server log id 71 takes it out of findUnlogged, leaving one, and
        // makes it findable by that id.
        CallLogDao.updateLogId(71L, latest.getId());
        assertEquals("13900002222", CallLogDao.findByLogId(71L).getTargetPhone());
        // The bound is exclusive: the record dated exactly 1796300000000 is skipped and the
        // earlier one is returned.
        assertEquals("13800001111", CallLogDao.findLatestBefore(1796300000000L).getTargetPhone());
        assertEquals(1, CallLogDao.findUnlogged().size());
    }

    @Test
    public void theWhiteListAddsOnceAndDropsANumberMadeIneffective() {
        // The dashed, spaced form matches the plain number afterwards, so adding the plain form
        // reports a duplicate.
        assertTrue(CallWhiteListDao.addWhiteNumber("138-0000 1111", true));
        assertFalse(CallWhiteListDao.addWhiteNumber("13800001111", true));
        assertTrue(CallWhiteListDao.containsNumber("13800001111"));
        // Adding with effective false returns true and removes the number, so containsNumber then
        // reports it absent.
        assertTrue(CallWhiteListDao.addWhiteNumber("13800001111", false));
        assertFalse(CallWhiteListDao.containsNumber("13800001111"));
        DCallWhiteNumber a = new DCallWhiteNumber();
        a.setPhone("13900002222");
        a.setEffective(true);
        DCallWhiteNumber b = new DCallWhiteNumber();
        b.setPhone("13700003333");
        b.setEffective(true);
        // saveAll returns the rows stored and clear the rows deleted; the earlier number was
        // already dropped, so only these two remain.
        assertEquals(2, CallWhiteListDao.saveAll(asList(a, b)));
        assertEquals(2, CallWhiteListDao.clear());
    }

    @Test
    public void thePhonesCallLogIsReadAsCallLogs() throws Exception {
        // Registers PhoneCallLog under the call-log authority so the loader's query reaches it.
        Robolectric.setupContentProvider(PhoneCallLog.class, CallLog.AUTHORITY);
        List<DCallLog> found = new ArrayList<>();
        // The provider only matches the bare digits, so finding the row shows the loader trims the
        // surrounding spaces before building its pattern.
        new CallLogLoader().queryByKeyword(RuntimeEnvironment.getApplication(), " 1390 ", found::addAll);
        // Results come back through the callback, possibly later, so the test waits instead of
        // reading at once.
        waitFor("the call log", () -> !found.isEmpty());
        DCallLog call = found.get(0);
        // The provider's number has spaces, so the loader removes them when mapping the row.
        assertEquals("13900002222", call.getTargetPhone());
        // OUTGOING_TYPE maps to type id 2, the duration is kept, and the call counts as accepted.
        assertEquals(2, (int) call.getTypeId());
        assertTrue(call.getIsAccepted());
        assertEquals(130, (int) call.getDuration());
        // Reading the phone's log saves nothing locally: no row exists for that date.
        assertNull(CallLogDao.findByDate(call.getDate()));
    }

    /**
     * Builds a call record not yet sent: a logId of 0 is what keeps it in findUnlogged.
     */
    private static DCallLog call(String phone, long date) {
        DCallLog log = new DCallLog();
        log.setUserId(101L);
        log.setTargetPhone(phone);
        log.setTypeId((short) 1);
        log.setIsAccepted(true);
        log.setDate(date);
        log.setBeginTime("2026-12-01 09:30:00");
        log.setDuration(60);
        log.setContactId(0L);
        log.setLogId(0L);
        return log;
    }

    /**
     * The phone's call log (the system provider, which Robolectric does not have): one outgoing call, which a
     * query's "number like" selection picks.
     */
    public static class PhoneCallLog extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes its column names from the loader's projection, and addRow needs
            // exactly that many values, so the six values below are matched to the projection by
            // position.
            MatrixCursor rows = new MatrixCursor(projection);
            // args[0] is a like pattern; removing % leaves the keyword, matched here as a
            // substring of the number.
            String wanted = args[0].replace("%", "");
            if ("13900002222".contains(wanted)) {
                rows.addRow(new Object[]{1796300000000L, 130L, "139 0000 2222", CallLog.Calls.OUTGOING_TYPE, "李娜", 5});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
