/*
 * Static pass-throughs to StringUtils that let layout expressions check for empty text and format
 * numbers while calling only this class.
 */
package com.prilator.util;

import java.math.BigDecimal;

/**
 * 文本判断与数字格式化（同 StringUtils），供布局表达式使用
 */
public class TextUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    /**
     * At most scale decimals with trailing zeros dropped, e.g. (1000.00, 0) gives "1000".
     */
    public static String formatNumber(BigDecimal value, int scale) {
        return StringUtils.formatNumber(value, scale);
    }
}
