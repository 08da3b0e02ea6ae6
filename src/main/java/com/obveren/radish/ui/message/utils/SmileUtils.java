package com.obveren.radish.ui.message.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * 聊天文字的显示处理
 * Message text goes into a Spannable so emoticon spans can be laid over it; the app defines no
 * emoticon codes or images, so the text is shown as it was typed. Null shows as empty.
 */
public class SmileUtils {

    public static CharSequence getSmiledText(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
