/*
 * Checks the number in three stages and returns the message of the first stage that fails: format
 * by regex, birth date by strict yyyyMMdd parsing, and, for 18 characters, the weighted check
 * character.
 */
package com.prilator.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks of what the earlier version's card screens let the user type.
 */
public class InputValidator {

    /**
     * The weight of each of the first 17 digits in the checksum.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The required check character, indexed by the weighted sum mod 11; a remainder of 2, for
     * example, requires 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * "" for a valid mainland ID card number (15 digits, or 17 digits and a check character that
     * matches, with a real birth date not in the future), else the reason it is not.
     */
    public static String validateIdCard(String idNo) {
        if (idNo == null || !(idNo.matches("\\d{15}") || idNo.matches("\\d{17}[\\dXx]"))) {
            return "身份证号码长度应该为15位或18位";
        }
        // A 15-digit number holds the birth date as yyMMdd from index 6 and is read as 19yy; an
        // 18-character one holds yyyyMMdd there, e.g. "19900101".
        String birth = idNo.length() == 15 ? "19" + idNo.substring(6, 12) : idNo.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            // Comparing strings works because both sides are eight digits: "18991231" sorts before
            // "19000101".
            if (date.after(new Date()) || birth.compareTo("19000101") < 0) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (idNo.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
            }
            // A lower-case 'x' is accepted, because the character is upper-cased before the
            // comparison.
            if (Character.toUpperCase(idNo.charAt(17)) != CHECK_CODES[sum % 11]) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
