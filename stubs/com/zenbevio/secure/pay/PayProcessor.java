// Stand-in for the payment SDK (billing, not served): what a payment's callbacks share.
package com.zenbevio.secure.pay;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.widget.dialog.CompletePayInfoDialog;
import com.zenbevio.secure.widget.dialog.PaySmsDialogPreCard;

public class PayProcessor {
    Activity activity;
    PayRequest payRequest;
    PaySmsDialogPreCard smsDialog;
    CompletePayInfoDialog completeDialog;

    void launchActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
