/*
 * Reads and writes the device address book through the contacts provider's raw_contacts and data
 * tables, working synchronously on the calling thread. readSystemContacts walks every raw contact,
 * skips contact ids it has already seen, and runs a second query over the data rows of each new id
 * to gather its name, phone numbers and emails into a SystemContactInfo. insertSystemContact
 * creates an empty raw contact first, then inserts one data row per field, each linked by the new
 * raw contact's id.
 */
package cn.renvorix.crmbutler.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.renvorix.crmbutler.entity.SystemContactInfo;
import cn.renvorix.library.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SystemContactsDao {
    private static String TAG = "SystemContactsDao";

    public static List<SystemContactInfo> readSystemContacts(Context context) {
        List<SystemContactInfo> infos = new ArrayList<>();

        ContentResolver resolver = context.getContentResolver();
        Uri rawContactUri = Uri.parse("content://com.android.contacts/raw_contacts");
        Uri dataUri = Uri.parse("content://com.android.contacts/data");
        //查询raw_contacts表所有的联系人id
        Cursor rawContactsCursor = resolver.query(rawContactUri,
                new String[]{"contact_id"}, null, null, null);
        // Several raw contacts can share one contact_id, so the same id may come up more than once
        // in this loop.
        while (rawContactsCursor.moveToNext()) {
            String contactId = rawContactsCursor.getString(0);

            if (!TextUtils.isEmpty(contactId)) {
                long id = Long.parseLong(contactId);

                // A linear scan of the contacts already read drops repeated ids, so the cost grows
                // with the size of the list.
                boolean isExisted = false;
                for (SystemContactInfo contactsInfo : infos) {
                    if (id == contactsInfo.id) {
                        isExisted = true;
                        break;
                    }
                }

                if (!isExisted) {
                    SystemContactInfo info = new SystemContactInfo();
                    info.id = id;
                    //把从表中查询出来的id通过contact_id条件取出对应的值
                    Cursor dataCursor = resolver.query(dataUri, new String[]{"data1", "mimetype"},
                            "contact_id=?",
                            new String[]{contactId}, null);
                    while (dataCursor.moveToNext()) {
                        String data = dataCursor.getString(0);
                        String mimeType = dataCursor.getString(1);
                        // A name row overwrites info.name, while every phone or email row is
                        // appended, so a contact with two numbers gets two phoneList entries.
                        if ("vnd.android.cursor.item/name".equals(mimeType)) {
                            info.name = data;
                        } else if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
                            info.phoneList.add(data);
                        } else if ("vnd.android.cursor.item/email_v2".equals(mimeType)) {
                            info.emailList.add(data);
                        }
                    }

                    // A contact with no name row, or an empty one, gets the placeholder "未命名".
                    if (TextUtils.isEmpty(info.name)) {
                        info.name = "未命名";
                    }
                    Logger2.info(TAG, info.toString());

                    infos.add(info);
                    dataCursor.close();
                }
            }
        }
        rawContactsCursor.close();
        return infos;
    }

    /**
     * 添加联系人
     *
     * @param context
     * @param name
     * @param phoneList
     */
    public static boolean insertSystemContact(Context context, String name, String company, String address,
                                              List<String> phoneList, List<String> emailList) {
        boolean isSuccessful = true;
        try {
            Uri url = Uri.parse("content://com.android.contacts/raw_contacts");
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // Inserting empty values creates a new raw_contacts row; the id parsed from the
            // returned URI links every data row below to it.
            Uri returnUri = resolver.insert(url, values);
            long contactId = ContentUris.parseId(returnUri);
            Uri dataUri = Uri.parse("content://com.android.contacts/data");

            //向data表插入姓名数据
            values.put("raw_contact_id", contactId);
            values.put("mimetype", "vnd.android.cursor.item/name");
            // For the name mimetype, data2 is the given-name column.
            values.put("data2", name);
            resolver.insert(dataUri, values);
            // The values are cleared between inserts so that no column from one data row carries
            // over into the next.
            values.clear();

            //向data表插入组织数据
            values.put("raw_contact_id", contactId);
            values.put("mimetype", "vnd.android.cursor.item/organization");
            // The organization and address rows are inserted even when company or address is null.
            values.put("data1", company);
            resolver.insert(dataUri, values);
            values.clear();

            //向data表插入地址数据
            values.put("raw_contact_id", contactId);
            values.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
            values.put("data1", address);
            resolver.insert(dataUri, values);
            values.clear();

            //向data表插入电话数据
            if (phoneList != null) {
                for (String phone : phoneList) {
                    values.clear();
                    values.put("raw_contact_id", contactId);
                    values.put("mimetype", "vnd.android.cursor.item/phone_v2");
                    values.put("data2", "2");    //手机
                    values.put("data1", phone);
                    resolver.insert(dataUri, values);
                }
            }

            //向data表插入邮件数据
            if (emailList != null) {
                for (String email : emailList) {
                    values.clear();
                    values.put("raw_contact_id", contactId);
                    values.put("mimetype", "vnd.android.cursor.item/email_v2");
                    values.put("data1", email);
                    resolver.insert(dataUri, values);
                }
            }
        } catch (Exception e) {
            // Any exception ends the method with false; rows inserted before it are not removed.
            isSuccessful = false;
            e.printStackTrace();
        }
        return isSuccessful;
    }
}
