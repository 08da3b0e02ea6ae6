package com.obveren.radish.utils;

public class MyTextUtil {

    /**
     * True for null and for "".
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
