// Stand-in for the payment SDK (billing, not served): sends no SMS code and says so.
package com.zenbevio.secure.task;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.PayInfo;

public class SendSmsTask {
    private final Context context;

    public SendSmsTask(Context context, PayInfo payInfo, int type) {
        this.context = context;
    }

    /** params: bound mobile, last four card digits, action. No code is sent: payment is not served. */
    public void startTask(String... params) {
        Toast.makeText(context, "支付服务不可用，未发送验证码", Toast.LENGTH_SHORT).show();
    }
}
