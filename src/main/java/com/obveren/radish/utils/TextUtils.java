/*
 * Masks a string by keeping at most its first three characters and appending ten asterisks, e.g.
 * "abcdef" becomes "abc**********".
 */
package com.obveren.radish.utils;

public class TextUtils {
    public static String contentGone(String content){
        String text = "";
        String temp = "";
        int length = content.length();
        if(length <= 3){
            text = content + "**********";
        }else {
            temp = content.substring(0,3);
            text = temp+"**********";
        }
        return text;
    }
}
