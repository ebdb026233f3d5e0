/*
 * Loads the device call log asynchronously and returns it as DCallLog objects. The public query
 * methods build a selection and its arguments for startQuery, which starts a query on a new
 * AsyncQueryHandler over the call-log URI, newest call first. When the query finishes, the handler
 * converts each row, closes the cursor and passes the list to the callback. An empty list is
 * passed when nothing matches.
 */
package cn.renvorix.crmbutler.db;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.text.TextUtils;

import cn.renvorix.library.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CallLogLoader {

    public void queryAfterDate(Context context, long date, CallLogCallback callback) {
        // The call-log date is in epoch milliseconds, so date must be too; it is passed as a
        // string argument.
        startQuery(context, "date > ?", new String[]{"" + date}, callback);
    }

    public void queryByKeyword(Context context, String phonePre, CallLogCallback callback) {
        // A null keyword returns at once and the callback is never called.
        if (phonePre == null) {
            return;
        } else {
            phonePre = phonePre.trim();
            // The trimmed keyword is wrapped in % for a substring match on the number or cached
            // name, so "138" matches "13800001111".
            startQuery(context, "number like ? or name like ?",
                    new String[]{"%" + phonePre + "%", "%" + phonePre + "%"}, callback);
        }
    }

    public void startQuery(Context context, String selection, String[] selectionArgs, CallLogCallback callback) {
        //查询的字段
        Uri CONTACT_URI = CallLog.Calls.CONTENT_URI;

        String[] projection = new String[]{CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.NUMBER,
                CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls._ID};
        // Each call gets its own handler, so each callback receives only its own results.
        // AsyncQueryHandler delivers them on the thread that created the handler, which needs a
        // Looper.
        CallLogQueryHandler queryHandler = new CallLogQueryHandler(context, callback);
        //设置异步查询的条件
        queryHandler.startQuery(0, null, CONTACT_URI, projection, selection, selectionArgs,
                "date DESC");
    }

    private class CallLogQueryHandler extends AsyncQueryHandler {
        Context context;
        CallLogCallback callback;

        /**
         * Creates a new AsyncQueryHandler that will do the queries in the thread
         * of the given ContentResolver.
         *
         * @param context
         */
        public CallLogQueryHandler(Context context, CallLogCallback callback) {
            super(context.getContentResolver());
            this.callback = callback;
            this.context = context;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // The list is created before the null check so the callback always gets a non-null
            // list.
            List<DCallLog> callLogList = new ArrayList<DCallLog>();
            if (cursor != null && cursor.getCount() > 0) {
                SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                //移动到第一项
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    //位置确定到某项
                    cursor.moveToPosition(i);
                    //获取数据
                    long callDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                    //通话时间，秒为单位
                    long callDuration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                    //电话号码
                    String num = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                    //电话类型：1呼入；2呼出；3未接
                    int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                    //电话号码名称
                    String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                    //通话记录id
                    int id = cursor.getInt(cursor.getColumnIndex(CallLog.Calls._ID));

                    //自定义的实体类
                    DCallLog callLog = new DCallLog();
                    if (!TextUtils.isEmpty(num)) {
                        // Spaces are stripped, so "138 0000 1111" becomes "13800001111"; null or
                        // empty numbers are stored unchanged.
                        num = num.replaceAll(" ", "");
                    }
                    callLog.setTargetPhone(num);
                    //判断上行还是下行
                    boolean isUp = (type == CallLog.Calls.OUTGOING_TYPE);
                    // Outgoing calls get typeId 2, and every other type, including missed, gets 1.
                    callLog.setTypeId(isUp ? (short) 2 : (short) 1);
                    //判断是否接通
                    boolean isOff = CallLog.Calls.INCOMING_TYPE == type || CallLog.Calls.OUTGOING_TYPE == type;
                    // A call counts as accepted only when it is incoming or outgoing and lasted
                    // more than zero seconds. Otherwise both the accepted flag and the duration
                    // are reset, so a missed call reads false and 0.
                    if (!isOff || callDuration <= 0) {
                        callLog.setIsAccepted(false);
                        callLog.setDuration(0);
                    } else {
                        callLog.setIsAccepted(true);
                        callLog.setDuration((int) callDuration);
                    }

                    callLog.setDate(callDate);
                    // The millisecond date is formatted in the default time zone.
                    callLog.setBeginTime(smf.format(callDate));
                    callLog.setDeviceId(DeviceUtils.getImei(context));

                    callLogList.add(callLog);
                }
                //游标关闭
                cursor.close();
            } else if (cursor != null) {
                // An empty cursor is still closed before the callback runs.
                cursor.close();
            }
            callback.onResult(callLogList);

        }
    }


    /**
     * Receives the converted call-log list once per query.
     */
    public interface CallLogCallback {
        void onResult(List<DCallLog> callLogs);
    }
}
