// Stand-in for the payment SDK (billing, not served): finds the PayInfo in the SDK activity's data.
package com.zenbevio.secure.util;

import android.os.Bundle;

import com.zenbevio.secure.model.PayInfo;

public class PayInfoStore {
    /** The extra under which the PayInfo travels to the SDK activity. */
    public static final String KEY = "pay_info";

    /** null when there is no data or no PayInfo in it. */
    public static PayInfo getPayInfo(Bundle dataHolder) {
        return dataHolder == null ? null : (PayInfo) dataHolder.getSerializable(KEY);
    }
}
