/*
 * validate_effective runs its checks in a fixed order and returns the message of the first one
 * that fails, or the input itself when all pass. Success is therefore recognised by the result
 * being equal to the input.
 */
package com.obveren.radish.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland identity card number (18 characters, or the old 15-digit form).
 */
public class IDCardNumUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Returns the number itself when it is valid, otherwise a message saying what is wrong.
     */
    public static String validate_effective(String idCardNum) {
        if (idCardNum == null || (idCardNum.length() != 15 && idCardNum.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // The 18-character form may end in a letter, so only its first 17 characters must be
        // digits; the 15-digit form must be all digits.
        String body = idCardNum.length() == 18 ? idCardNum.substring(0, 17) : idCardNum;
        if (!body.matches("[0-9]+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // The 15-digit form carries a two-digit year, so "19" is put in front; for example, birth
        // digits 850312 become 19850312.
        String birthday = idCardNum.length() == 18 ? idCardNum.substring(6, 14) : "19" + idCardNum.substring(6, 12);
        if (!isValidDate(birthday)) {
            return "身份证号码中的出生日期无效";
        }
        // The first two digits must lie between 11 and 91 inclusive.
        int province = Integer.parseInt(idCardNum.substring(0, 2));
        if (province < 11 || province > 91) {
            return "身份证号码中的地区编码错误";
        }
        if (idCardNum.length() == 18) {
            int sum = 0;
            // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 picks
            // the expected last character; a remainder of 2, for example, requires 'X'. A
            // lower-case x also passes, because the last character is upper-cased first.
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            char last = Character.toUpperCase(idCardNum.charAt(17));
            if (last != CHECK_CODES[sum % 11]) {
                return "身份证号码无效，不是合法的身份证号码";
            }
        }
        return idCardNum;
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // over; dates in the future or before 1900 fail as well.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
