/*
 * Static helpers that turn numeric strings or doubles into display text. The first three parse a
 * string, format it with two fixed decimals, then return the whole value, only its integer part,
 * or only its two decimals with a percent sign. getMoneyRate instead scales a fraction by 100 and
 * prints it as a percentage, dropping an all-zero decimal part.
 */
package com.obveren.radish.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyUtils {

    public static String getDoubleMoney(String tempDoulbe){
        String temp_int = "";
        String temp_doulbe = "";
        double all =0;
        all = Double.parseDouble(tempDoulbe);
        // The "#" integer part prints no digit for values below one and ".00" always gives two
        // decimals, so "0.5" formats as ".50" and "7" as "7.00"; Locale.US keeps the separator a
        // dot so the split below works whatever the device locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp = df.format(all);
        if(temp.contains(".")){
            String[] split =temp.split("\\.");
            // A value below one leaves an empty integer part, which is replaced by "0" so "0.5"
            // returns "0.50".
            if(split[0].equals("") || split[0] == null){
                temp_int = "0";
            }else {
                temp_int = split[0];
            }
            temp_doulbe = split[1];
        }
        return temp_int+"."+temp_doulbe;
    }
    public static String getDoubleMoneyInt(String tempDoulbe){
        String temp_int = "";
        String temp_doulbe = "";
        double all =0;
        all = Double.parseDouble(tempDoulbe);
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp = df.format(all);
        if(temp.contains(".")){
            String[] split =temp.split("\\.");
            if(split[0].equals("") || split[0] == null){
                temp_int = "0";
            }else {
                temp_int = split[0];
            }
            temp_doulbe = split[1];
        }
        // Only the integer part is returned, e.g. "3.456" formats as "3.46" and yields "3"; "0.5"
        // yields "0".
        return temp_int;
    }

    public static String getDoubleMoneyDouble(String tempDoulbe){
        String temp_int = "";
        String temp_doulbe = "";
        double all =0;
        all = Double.parseDouble(tempDoulbe);
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp = df.format(all);
        if(temp.contains(".")){
            String[] split =temp.split("\\.");
            if(split[0].equals("") || split[0] == null){
            }else {
                temp_int = split[0];
            }
            temp_doulbe = split[1];
        }
        // Returns the two rounded decimals as a percentage, e.g. "3.456" formats as "3.46" and
        // yields "46%".
        return temp_doulbe+"%";
    }

    public static String getMoneyRate(double number) {
        String temp_int = "";
        String temp_double = "";
        double all = 0.0;
        all = number;

        // BigDecimal.valueOf starts from the double's shortest decimal text, so 0.07 becomes
        // exactly 7.0 instead of the 7.000000000000001 that plain multiplication by 100 gives.
        all = BigDecimal.valueOf(all).movePointRight(2).doubleValue();
        String temp = all + "";
        if (temp.contains(".")) {
            String[] split = temp.split("\\.");
            // A zero decimal part such as "7.0" is dropped, so 0.07 returns "7%", while 0.1234
            // becomes 12.34 and returns "12.34%".
            if (split[1].equals("0") || split[1].equals("00")) {
                temp_double = "";
            } else {
                temp_double = split[1];
            }
            temp_int = split[0];
        }
        if(!temp_double.equals("") && temp_double!=null){
            return temp_int + "." + temp_double + "%";
        }else {
            return temp_int +"%";
        }
    }
}
