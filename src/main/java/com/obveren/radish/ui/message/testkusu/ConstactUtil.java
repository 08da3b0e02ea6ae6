package com.obveren.radish.ui.message.testkusu;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 读取手机通讯录
 * Needs READ_CONTACTS. Reads every phone number of the device contacts, in name order, into a map
 * from the contact's name to the number (spaces and dashes removed); a name with several numbers
 * keeps the first one.
 */
public class ConstactUtil {

    public static Map<String, String> getAllCallRecords(Context context) {
        Map<String, String> records = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor == null) {
            return records;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (name == null || number == null || records.containsKey(name)) {
                    continue;
                }
                records.put(name, number.replace(" ", "").replace("-", ""));
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}
