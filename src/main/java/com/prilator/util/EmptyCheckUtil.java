/*
 * Each check is passed unchanged to StringUtils, so its results always match StringUtils.
 */
package com.prilator.util;

import java.util.Collection;

/**
 * 空值判断（同 StringUtils）
 */
public class EmptyCheckUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public static boolean isEmpty(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return StringUtils.isEmptyList(list);
    }
}
