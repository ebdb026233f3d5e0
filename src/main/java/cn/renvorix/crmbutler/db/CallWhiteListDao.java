/*
 * Maintains the DCallWhiteNumber table through static LitePal calls. addWhiteNumber is the entry
 * point: it normalizes a number, then inserts or deletes it depending on the effective flag.
 * saveAll runs it for each item, while the find, contains, delete and update helpers match the
 * phone string exactly as given.
 */
package cn.renvorix.crmbutler.db;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

import cn.renvorix.library.util.Logger2;

/**
 * 数据库操作类，存储号码白名单
 */
public class CallWhiteListDao extends DataSupport {
    private final static String TAG = "CallWhiteListDao";

    /**
     * 添加自定义白名单
     *
     * @param phone
     * @param effective 是否生效  false:表示从数据库中删除,true:表示添加到表中
     * @return
     */
    public static boolean addWhiteNumber(String phone, boolean effective) {
        if (phone == null) {
            return false;
        }
        // Strips dashes and spaces before any lookup, so "12-34 56" becomes "123456". The other
        // helpers do no such cleanup, so they must be passed the stored form.
        phone = phone.replaceAll("-", "").replaceAll(" ", "").trim();
        boolean result;
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Removal reports true even when no row matched.
        if (!effective) {
            deleteWhiteNumber(phone);
            result = true;
        } else {
            // An existing entry makes this return false instead of inserting a duplicate.
            if (!containsNumber(phone)) {
                DCallWhiteNumber whiteNumber = new DCallWhiteNumber();
                whiteNumber.setPhone(phone);
                result = whiteNumber.save();
                Logger2.info(TAG, "Add number " + phone + " to db,result:" + result);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 清空白名单记录
     *
     * @return
     */
    public static int clear() {
        // Every row with a positive id matches, which empties the table; returns the deleted
        // count.
        int delete = DataSupport.deleteAll(DCallWhiteNumber.class, "id > ?", "0");
        Logger2.info("Clear all white numbers,lines:" + delete);
        return delete;
    }

    /**
     * 判断数据库中是否包含这个号码
     *
     * @param phone
     * @return
     */
    public static boolean containsNumber(String phone) {
        List<DCallWhiteNumber> number = findWhiteNumber(phone);
        boolean result = (number != null && number.size() > 0);
        Logger2.info(TAG, "Read number: " + phone + " effective:" + result);
        return result;
    }

    /**
     * 删除白名单
     *
     * @param phone
     * @return
     */
    public static int deleteWhiteNumber(String phone) {
        int lines = DataSupport.deleteAll(DCallWhiteNumber.class, "phone = ?", phone);
        Logger2.info(TAG, "Delete white number " + phone + " from db,lines:" + lines);
        return lines;
    }

    /**
     * 查找白名单
     *
     * @param phone
     * @return
     */
    public static List<DCallWhiteNumber> findWhiteNumber(String phone) {
        return DataSupport.where("phone = ?", phone).find(DCallWhiteNumber.class);
    }

    /**
     * 批量添加白名单
     *
     * @param list
     */
    public static int saveAll(List<DCallWhiteNumber> list) {
        // Null elements are skipped. Removals count as successes because addWhiteNumber returns
        // true for them, and numbers already present do not count.
        int successCount = 0;
        for (DCallWhiteNumber v : list) {
            if (v != null) {
                if (addWhiteNumber(v.getPhone(), v.getEffective())) {
                    successCount++;
                }
            }
        }
        return successCount;
    }

    /**
     * 更新白名单号码是否生效，false:无效，true:有效
     *
     * @param phone
     * @return
     */
    public static int updateWhiteNumber(String phone, boolean effective) {
        ContentValues values = new ContentValues();
        // Sets effective on every row whose phone matches exactly and returns how many rows were
        // updated, zero when none matched.
        values.put("effective", effective);
        int lines = DataSupport.updateAll(DCallWhiteNumber.class, values, "phone = ?", phone);
        Logger2.info(TAG, "Update number: " + phone + " effective: " + effective + " lines:" + lines);
        return lines;
    }
}
