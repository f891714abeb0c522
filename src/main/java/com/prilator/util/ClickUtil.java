/*
 * Both methods delegate to ClickUtils.isFastClick, so they share one timer with every other
 * caller.
 */
package com.prilator.util;

/**
 * 防重复点击（同 ClickUtils，共用一个计时）
 */
public class ClickUtil {

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return ClickUtils.isFastClick();
    }
}
