/*
 * Collects the app's text checks and number formatting: empty and blank tests, regex checks, phone
 * masking, amount parsing and many named formatters. All parsing goes through parseOrNull, which
 * strips commas and spaces and gives null for unusable text. All formatting goes through scaled
 * (fixed decimals) or compact (trailing zeros dropped), and both treat null as zero, so the public
 * names differ only in scale and input type. formatAmountHint writes amounts in Chinese capital
 * numerals using the CN_ tables and integerToChinese.
 */
package com.prilator.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.prilator.common.AppConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 字符串、金额格式化与输入校验工具类
 *
 * Amounts are rounded half-up and written as plain digits without grouping, because several
 * results are put back into amount fields or sent as request parameters.
 */
public class StringUtils {

    /**
     * The patterns are anchored with ^ and $ so extra characters fail; most callers trim the input
     * first.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    /**
     * Needs digits on both sides of a point, so ".5" fails as well.
     */
    private static final Pattern UNSIGNED_NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    private static final Pattern SIGNED_NUMBER = Pattern.compile("^[-+]?\\d+(\\.\\d+)?$");
    /**
     * At most two decimals: "10.5" and "10.25" pass, "10.255" fails.
     */
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * Indexed by digit value; CN_DIGITS[0] is also the zero written between non-zero digits.
     */
    private static final String[] CN_DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Indexed by a digit's place within its four-digit group: ones, tens, hundreds, thousands.
     */
    private static final String[] CN_UNITS = {"", "拾", "佰", "仟"};
    /**
     * Indexed by four-digit group counted from the right; group 3 covers places 12 to 15, and
     * higher places get no group name.
     */
    private static final String[] CN_GROUPS = {"", "万", "亿", "万亿"};

    // ---------------------------------------------------------------- empty checks

    /**
     * Null, "" and the text "null" (what org.json gives for a JSON null) count as empty.
     */
    public static boolean isEmpty(String str) {
        // equalsIgnoreCase also treats "NULL" and "Null" as empty.
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Like isEmpty, but text made only of whitespace is blank too.
     */
    public static boolean isBlank(String str) {
        // isEmpty runs first, so trim is never called on null.
        return isEmpty(str) || str.trim().length() == 0;
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    // ---------------------------------------------------------------- validation

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return isMobile(mobile);
    }

    /**
     * 6 to 16 characters (the password fields are capped at 16).
     */
    public static boolean isValidPassword(String password) {
        // Checks length only, without trimming, so spaces count as characters.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /**
     * A verification code is 4 to 6 digits.
     */
    public static boolean isValidCode(String code) {
        return code != null && CODE.matcher(code.trim()).matches();
    }

    public static boolean isVerifyCode(String code) {
        return isValidCode(code);
    }

    /**
     * Unsigned digits with an optional decimal part, e.g. "12" or "12.5"; "12." and "-1" are not.
     */
    public static boolean isNumeric(String str) {
        // Unlike the other checks this one does not trim, so " 12" fails.
        return str != null && UNSIGNED_NUMBER.matcher(str).matches();
    }

    /**
     * A decimal number that may carry a sign, e.g. "-0.35".
     */
    public static boolean isValidNumber(String str) {
        return str != null && SIGNED_NUMBER.matcher(str.trim()).matches();
    }

    /**
     * Unsigned amount with at most two decimals.
     */
    public static boolean isValidAmount(String amount) {
        return amount != null && AMOUNT.matcher(amount.trim()).matches();
    }

    /**
     * 15 digits, or 17 digits followed by a digit or X. Only the form is checked.
     */
    public static boolean isIdCardNumber(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard.trim()).matches();
    }

    public static boolean isValidIdCard(String idCard) {
        return isIdCardNumber(idCard);
    }

    // ---------------------------------------------------------------- mobile display

    /**
     * Hides the middle four digits: "13812345678" gives "138****5678". Null gives "", and text
     * shorter than 11 characters is returned unchanged.
     */
    public static String formatMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        String trimmed = mobile.trim();
        if (trimmed.length() < 11) {
            return trimmed;
        }
        // Keeps characters 0 to 2 and everything from index 7 on, with
        // AppConstants.maskPlaceholder between them; text longer than 11 keeps its whole tail.
        return trimmed.substring(0, 3) + AppConstants.maskPlaceholder + trimmed.substring(7);
    }

    public static String maskMobile(String mobile) {
        return formatMobile(mobile);
    }

    public static String hideMobile(String mobile) {
        return formatMobile(mobile);
    }

    // ---------------------------------------------------------------- parsing

    /**
     * Parses an amount, ignoring spaces and grouping commas. Null or unparseable text gives zero.
     */
    public static BigDecimal toBigDecimal(String str) {
        BigDecimal value = parseOrNull(str);
        return value == null ? BigDecimal.ZERO : value;
    }

    public static BigDecimal parseAmount(String str) {
        return toBigDecimal(str);
    }

    /**
     * Parses and rounds down to the given number of decimals, e.g. ("1250.8", 0) gives 1250.
     */
    public static BigDecimal parseScaled(String str, int scale) {
        // RoundingMode.DOWN moves toward zero, so "-1250.8" with scale 0 gives -1250 and "3.999"
        // with scale 2 gives 3.99.
        return toBigDecimal(str).setScale(scale, RoundingMode.DOWN);
    }

    // ---------------------------------------------------------------- amount formatting

    /**
     * Two decimals: 1234.5 gives "1234.50", null gives "0.00".
     */
    public static String formatAmount(BigDecimal amount) {
        return scaled(amount, 2);
    }

    /**
     * Text input formatted to two decimals; unusable text gives "0.00".
     */
    public static String formatAmount(String amount) {
        return scaled(parseOrNull(amount), 2);
    }

    public static String formatAmount(BigDecimal amount, int scale) {
        return scaled(amount, scale);
    }

    /**
     * Two decimals, as formatAmount.
     */
    public static String formatMoney(BigDecimal money) {
        return scaled(money, 2);
    }

    public static String formatMoney(String money) {
        return scaled(parseOrNull(money), 2);
    }

    public static String formatMoneyScaled(BigDecimal money, int scale) {
        return scaled(money, scale);
    }

    public static String formatDecimal(BigDecimal value) {
        return scaled(value, 2);
    }

    public static String formatDecimal(BigDecimal value, int scale) {
        return scaled(value, scale);
    }

    public static String formatScaled(BigDecimal value, int scale) {
        return scaled(value, scale);
    }

    public static String formatScale(BigDecimal value, int scale) {
        return scaled(value, scale);
    }

    public static String formatWithScale(BigDecimal value, int scale) {
        return scaled(value, scale);
    }

    /**
     * At most two decimals with trailing zeros dropped: 8.00 gives "8", 1.50 gives "1.5".
     */
    public static String formatNumber(BigDecimal value) {
        return compact(value, 2);
    }

    /**
     * At most the given number of decimals with trailing zeros dropped.
     */
    public static String formatNumber(BigDecimal value, int scale) {
        return compact(value, scale);
    }

    /**
     * Coupon amounts: 50.00 gives "50", 5.50 gives "5.5".
     */
    public static String formatCompact(BigDecimal value) {
        return compact(value, 2);
    }

    /**
     * A coupon's nominal value as amount input text, e.g. 1000.00 gives "1000".
     */
    public static String formatNominal(BigDecimal value) {
        return compact(value, 2);
    }

    /**
     * A yield that is already in percent, two decimals: 6.5 gives "6.50".
     */
    public static String formatYield(BigDecimal yield) {
        return scaled(yield, 2);
    }

    /**
     * A rate given as a fraction, shown in percent with two decimals: 0.065 gives "6.50". The
     * caller adds the percent sign.
     */
    public static String formatRate(BigDecimal rate) {
        // A null rate stays null and so formats as "0.00"; otherwise it is multiplied by
        // AppConstants.hundredDivisor before rounding.
        return scaled(rate == null ? null : rate.multiply(AppConstants.hundredDivisor), 2);
    }

    /**
     * The number only, two decimals; the caller adds the percent sign.
     */
    public static String formatPercent(BigDecimal value) {
        return scaled(value, 2);
    }

    public static String formatPrice(BigDecimal price) {
        return scaled(price, 2);
    }

    public static String format(BigDecimal value) {
        return scaled(value, 2);
    }

    public static String formatTwoDecimals(String amount) {
        return scaled(parseOrNull(amount), 2);
    }

    /**
     * Two decimals, or AppConstants.dashPlaceholder when the text is not an amount above zero.
     */
    public static String normalizeAmount(String amount) {
        BigDecimal value = parseOrNull(amount);
        // Zero counts as not an amount here, so "0" shows the dash rather than "0.00".
        if (value == null || value.signum() <= 0) {
            return AppConstants.dashPlaceholder;
        }
        return scaled(value, 2);
    }

    /**
     * Amount text with the yuan unit: "12" gives "12.00元".
     */
    public static String toYuanText(String amount) {
        // Unusable text still gets the unit: "abc" gives "0.00元".
        return scaled(parseOrNull(amount), 2) + "元";
    }

    /**
     * The amount in Chinese capital numerals, e.g. "1005.3" gives "壹仟零伍元叁角" and "200"
     * gives "贰佰元整". Empty, zero, negative or unparseable text gives "".
     */
    public static String formatAmountHint(String amount) {
        BigDecimal value = parseOrNull(amount);
        if (value == null || value.signum() <= 0) {
            return "";
        }
        // Rounding to cents first means "0.004" becomes 0.00 and is caught by the zero check
        // below, while "0.005" becomes 0.01.
        value = value.setScale(2, RoundingMode.HALF_UP);
        if (value.signum() == 0) {
            return "";
        }
        // Splits the value into whole yuan and cents: for 1005.30, yuan is 1005 and cents is 30,
        // so jiao is 3 and fen is 0.
        long yuan = value.longValue();
        int cents = value.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;

        StringBuilder sb = new StringBuilder();
        if (yuan > 0) {
            // With no whole yuan the text starts at 角 or 分, e.g. "0.5" gives "伍角".
            sb.append(integerToChinese(yuan)).append("元");
        }
        if (jiao == 0 && fen == 0) {
            sb.append("整");
            return sb.toString();
        }
        if (jiao > 0) {
            sb.append(CN_DIGITS[jiao]).append("角");
        }
        if (fen > 0) {
            // A 零 stands for the missing jiao between yuan and fen: "1.05" gives "壹元零伍分", while
            // "0.05" gives "伍分".
            if (jiao == 0 && yuan > 0) {
                sb.append(CN_DIGITS[0]);
            }
            sb.append(CN_DIGITS[fen]).append("分");
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- clipboard

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null service is skipped silently, and null text is copied as an empty string.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    // ---------------------------------------------------------------- helpers

    private static BigDecimal parseOrNull(String str) {
        if (isBlank(str)) {
            return null;
        }
        // Removes commas and spaces anywhere, so "1,234.5" and "1 234.5" both give 1234.5.
        // BigDecimal also accepts a sign or an exponent, such as "-5" or "1e3".
        String cleaned = str.trim().replace(",", "").replace(" ", "");
        try {
            return new BigDecimal(cleaned);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Fixed number of decimals, rounded half-up; null counts as zero.
     */
    private static String scaled(BigDecimal value, int scale) {
        BigDecimal v = value == null ? BigDecimal.ZERO : value;
        // A negative scale is treated as 0; toPlainString keeps large values out of exponent form.
        return v.setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rounded half-up to at most maxScale decimals, trailing zeros dropped; null counts as zero.
     */
    private static String compact(BigDecimal value, int maxScale) {
        BigDecimal v = value == null ? BigDecimal.ZERO : value;
        v = v.setScale(Math.max(maxScale, 0), RoundingMode.HALF_UP);
        // Returns "0" at once so that every zero, whatever its scale, prints the same.
        if (v.signum() == 0) {
            return "0";
        }
        v = v.stripTrailingZeros();
        // stripTrailingZeros turns 1000.00 into 1E+3 with scale -3; resetting to scale 0 keeps the
        // result an ordinary integer such as "1000".
        if (v.scale() < 0) {
            v = v.setScale(0);
        }
        return v.toPlainString();
    }

    /**
     * Reads the digits from left to right. It writes digit plus unit for each non-zero digit, one
     * 零 for any run of zeros before the next non-zero digit, and a group name after each
     * four-digit group that is not all zero. For 1005 that gives 壹仟, two held zeros, then 零伍, so
     * 壹仟零伍.
     */
    private static String integerToChinese(long number) {
        String digits = Long.toString(number);
        int length = digits.length();
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        for (int i = 0; i < length; i++) {
            int digit = digits.charAt(i) - '0';
            int position = length - 1 - i;
            int unit = position % 4;
            int group = position / 4;
            if (digit == 0) {
                pendingZero = true;
            } else {
                // A zero is written only once a non-zero digit follows, so the trailing zeros in
                // 200 or 1000 leave no 零.
                if (pendingZero) {
                    sb.append(CN_DIGITS[0]);
                    pendingZero = false;
                }
                sb.append(CN_DIGITS[digit]).append(CN_UNITS[unit]);
            }
            // At the last digit of each group, the whole group's value decides the name. For
            // 100000 the group above the ones holds 10, so 万 follows and the result is 壹拾万.
            if (unit == 0 && group > 0 && group < CN_GROUPS.length) {
                long groupValue = (number / pow10(group * 4)) % 10000;
                if (groupValue != 0) {
                    sb.append(CN_GROUPS[group]);
                }
            }
        }
        return sb.toString();
    }

    private static long pow10(int exponent) {
        // Exact long arithmetic; integerToChinese calls it only with exponents 4, 8 or 12.
        long result = 1;
        for (int i = 0; i < exponent; i++) {
            result *= 10;
        }
        return result;
    }
}
