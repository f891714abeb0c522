/*
 * Thin toast helpers that go through UiUtils, plus a bank-card check that explains in a toast why
 * a card cannot be used yet.
 */
package com.prilator.util;

import android.app.Activity;

import com.prilator.model.BankCard;

/**
 * Toast 提示（委托 UiUtils）
 */
public class ToastUtil {

    public static void show(Activity activity, String text) {
        UiUtils.showToast(activity, text);
    }

    /**
     * Tells why the bank card cannot be used yet: there is none, or it is not bound (status 1)
     * yet.
     */
    public static void showBankCard(Activity activity, BankCard bankCard) {
        // An id of zero or below counts as no card. A card with a positive id and status 1 passes
        // both checks and shows nothing.
        if (bankCard == null || bankCard.getId() <= 0) {
            UiUtils.showToast(activity, "请先绑定银行卡");
        } else if (bankCard.getStatus() != 1) {
            UiUtils.showToast(activity, "您的银行卡尚未绑定成功，请稍后再试");
        }
    }
}
