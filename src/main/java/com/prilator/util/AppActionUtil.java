/*
 * Static helpers for common screen actions: picking a buy button's text from a status code,
 * requesting SMS verification codes, and copying text to the clipboard. The two SMS helpers post a
 * form through HttpRequests with an anonymous BaseCallback that does all its work while parsing.
 * There they post a StartCountEvent on the default EventBus, either for a fresh countdown or for
 * the remaining seconds the server returns, and onResponse is left empty.
 */
package com.prilator.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.prilator.eventbus.StartCountEvent;
import com.prilator.model.ChinaPayOrder;
import com.prilator.common.ApiUrls;
import com.prilator.network.BaseCallback;
import com.prilator.network.HttpRequests;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 界面常用动作操作类
 */
public class AppActionUtil {

    /***
     * 标的按钮显示处理
     */
    public static void setButtonText(TextView btnText, Integer status) {
        // Only status 201 shows 立即转入; null or any other value such as 200 shows 立即购买.
        if (status != null) {
            if (status == 201) {
                btnText.setText("立即转入");
            } else {
                btnText.setText("立即购买");
            }
        } else {
            btnText.setText("立即购买");
        }
    }

    /***
     * 发送短信验证码
     * @param context 上下文
     * @param phone 手机号码
     * @param type 验证码类型
     */
    public static void sendVerifyCode(Activity context, String phone,
                                      int type) {
        long time = System.currentTimeMillis();
        String url = ApiUrls.getCodeUrl();
        Map<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(type));
        params.put("mobile", phone);
        params.put("", String.valueOf(time));
        BaseCallback callback = new BaseCallback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) {
                // postErrorEvents is set before the base parse runs, and code and json are read
                // only after it.
                postErrorEvents = true;
                super.parseNetworkResponse(response, id);
                // code 1 starts a default countdown; otherwise a positive "data" is taken as the
                // seconds left, so 45 posts StartCountEvent(45000), and a missing or zero value
                // posts nothing.
                if (code == 1) {
                    EventBus.getDefault().post(new StartCountEvent());
                } else {
                    long secondTime = json.optInt("data");
                    if (secondTime > 0) {
                        EventBus.getDefault().post(new StartCountEvent(secondTime * 1000));
                    }
                }
                // Returning null means onResponse receives null, which is why it is empty and all
                // handling lives in the parse step.
                return null;
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        };
        HttpRequests.postRequest(context, url, params, false, callback);
    }

    /***
     * 发送支付短信验证码
     * @param context 上下文
     * @param order 订单对象
     */
    public static void sendPaySmsCode(Activity context, final ChinaPayOrder order) {
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", order.getMobile());
        params.put("bankCardId", order.getBankCardId());
        params.put("orderNum", order.getOrderNum());
        BaseCallback callback = new BaseCallback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) {
                postErrorEvents = true;
                super.parseNetworkResponse(response, id);
                if (code == 1) {
                    // When the order carries msgSendAgainTime it sets the countdown, converted
                    // from seconds to milliseconds with int arithmetic, so 60 becomes 60000;
                    // otherwise the event's default length is used.
                    EventBus.getDefault().post(
                            order.getMsgSendAgainTime() != null ? new StartCountEvent(order.getMsgSendAgainTime().intValue() * 1000 )
                                    : new StartCountEvent());
                } else {
                    long secondTime = json.optInt("data");
                    if (secondTime > 0) {
                        EventBus.getDefault().post(new StartCountEvent(secondTime * 1000));
                    }
                }
                return null;
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        };
        HttpRequests.postRequest(context, ApiUrls.getPayMobileCodeUrl(),
                params, true, callback);
    }

    /***
     * 复制到剪切板
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(final Context context, final String label) {
        // A null or empty label leaves the clipboard unchanged.
        if (StringUtils.isNotEmpty(label)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Newlines are removed before Html.fromHtml, which turns markup into styled text, so
            // the clip holds rendered text rather than tags.
            ClipData clip = ClipData.newPlainText(null, Html.fromHtml(label.replace("\n", "")));
            clipboard.setPrimaryClip(clip);
        }
    }

}
