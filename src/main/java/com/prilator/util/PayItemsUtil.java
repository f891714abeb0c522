/*
 * Turns a purchase result into the label and value rows of the success page. The two money fields
 * become fixed-decimal yuan text, the three dates pass through as sent, and a missing field leaves
 * no row.
 */
package com.prilator.util;

import com.prilator.model.DyPayResult;
import com.prilator.model.KeyAndValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购买成功结果页的明细行
 */
public class PayItemsUtil {

    /**
     * The rows of a finished purchase, each only when the server sent it, in this order: 购买金额,
     * 可用余额, 起息日, 到期日, 收益回款日.
     */
    public static List<KeyAndValue> buildItems(DyPayResult result) {
        List<KeyAndValue> items = new ArrayList<>();
        // A null result gives an empty list instead of null, so callers can bind it directly.
        if (result == null) {
            return items;
        }
        addAmount(items, "购买金额", result.getBuyMoney());
        addAmount(items, "可用余额", result.getAvaBalance());
        addText(items, "起息日", result.getEarnOriginTime());
        addText(items, "到期日", result.getEarnMaturityTime());
        addText(items, "收益回款日", result.getGetEarningsDate());
        return items;
    }

    private static void addAmount(List<KeyAndValue> items, String key, BigDecimal amount) {
        if (amount != null) {
            // formatAmount rounds half-up to two decimals, e.g. 1000 gives the row value
            // "1000.00元".
            addText(items, key, StringUtils.formatAmount(amount) + "元");
        }
    }

    private static void addText(List<KeyAndValue> items, String key, String value) {
        // Skips null, "" and the text "null", so a JSON null from the server never becomes a row.
        if (!StringUtils.isEmpty(value)) {
            KeyAndValue item = new KeyAndValue();
            item.setKey(key);
            item.setValue(value);
            items.add(item);
        }
    }
}
