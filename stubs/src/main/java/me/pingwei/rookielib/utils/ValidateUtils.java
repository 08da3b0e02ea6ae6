// Stand-in for me.pingwei.rookielib.utils.ValidateUtils (the utility library's input checks):
// mainland mobile and fixed-line number formats.
package me.pingwei.rookielib.utils;

import java.util.regex.Pattern;

public class ValidateUtils {

    /** 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Area code (0 and 2-3 digits), optional dash, 7-8 digit number. */
    private static final Pattern FIXED_LINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** A fixed-line number such as 010-12345678 or 075512345678. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && FIXED_LINE.matcher(phone).matches();
    }
}
