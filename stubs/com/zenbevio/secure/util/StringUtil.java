// Stand-in for the payment SDK (billing, not served): string helper.
package com.zenbevio.secure.util;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
