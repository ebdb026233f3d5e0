/*
 * Caches contact details per phone number in the DCacheContacts table through LitePal, looking
 * rows up by exact phone match and replacing any existing row on save.
 */
package cn.renvorix.crmbutler.db;

import android.text.TextUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;

/**
 * 本地缓存联系人信息操作类
 */
public class CacheContactsDao {

    private static String TAG = "CallAudioDao";

    /**
     * Returns the first row whose phone equals the argument exactly, or null when none match.
     */
    public static DCacheContacts findByPhone(String phone) {
        DCacheContacts result = null;

        List<DCacheContacts> list = DataSupport.where("phone=?", phone)
                .find(DCacheContacts.class);
        if (list != null && list.size() > 0) {
            result = list.get(0);
        }
        return result;
    }

    /**
     * Rejects null or phone-less input. Otherwise a row with the same phone is deleted and
     * replaced, keeping its id and first creation time and stamping a new modified time.
     */
    public static boolean saveContacts(DCacheContacts contacts) {
        if (contacts == null || TextUtils.isEmpty(contacts.getPhone())) {
            return false;
        }
        contacts.setCreatedTime(DateUtils.formatDateTime(System.currentTimeMillis()));
        DCacheContacts ca = findByPhone(contacts.getPhone());
        if (ca != null) {
            contacts.setId(ca.getId());
            contacts.setCreatedTime(ca.getCreatedTime());
            contacts.setModifiedTime(DateUtils.formatDateTime(System.currentTimeMillis()));
            ca.delete();
        }
        boolean result = contacts.save();
        Logger2.info(TAG, "缓存匹配联系人信息:" + result + "\n" + contacts.toString());
        return result;
    }
}
