/*
 * A thin front over StringUtils that adds only a pattern-based formatDecimal; everything else
 * forwards, so behaviour changes belong in StringUtils.
 */
package com.prilator.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Collection;

/**
 * 字符串与金额格式化（多数同 StringUtils）
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public static boolean isEmpty(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    /**
     * Two decimals, e.g. 1234.5 gives "1234.50"; null counts as zero.
     */
    public static String formatMoney(BigDecimal money) {
        return StringUtils.formatMoney(money);
    }

    public static String formatMoneyWithScale(BigDecimal money, int scale) {
        // Rounds half-up to scale decimals, and a negative scale is treated as zero.
        return StringUtils.formatMoneyScaled(money, scale);
    }

    /**
     * The value in a DecimalFormat pattern, rounded half-up, e.g. (50.00, "0") gives "50" and
     * (6.5, "0.00") gives "6.50"; null counts as zero.
     */
    public static String formatDecimal(BigDecimal value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        // DecimalFormat rounds half-even by default, so without this 2.345 with "0.00" would give
        // "2.34" instead of "2.35".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value == null ? BigDecimal.ZERO : value);
    }

    /**
     * An amount as text for an amount field: at most two decimals, trailing zeros dropped, e.g.
     * 1000.00 gives "1000".
     */
    public static String formatInputAmount(BigDecimal value) {
        return StringUtils.formatNominal(value);
    }

    /**
     * The amount typed in a field; empty or unusable text gives zero.
     */
    public static BigDecimal parseDecimal(String str) {
        // Commas and spaces are removed before parsing, e.g. "1,200.5" gives 1200.5.
        return StringUtils.toBigDecimal(str);
    }
}
