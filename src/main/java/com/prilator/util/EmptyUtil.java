/*
 * Each check is passed unchanged to StringUtils, so its results match it.
 */
package com.prilator.util;

import java.util.Collection;

/**
 * 空值判断（同 StringUtils），供布局表达式使用
 */
public class EmptyUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public static boolean isEmpty(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }
}
