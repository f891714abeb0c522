/*
 * Handles the payment result of a confirmed top-up. A PAID message starts a signed user-info
 * request, which goes to ConfirmUserInfoCallback. Any other message closes the progress dialog and
 * shows its text, if there is any.
 */
package com.prilator.android.pay;

import android.os.Handler;
import android.os.Message;

import com.prilator.afinal.FinalHttp;
import com.prilator.api.ApiUrls;
import com.prilator.model.Token;
import com.prilator.util.AppUtils;
import com.prilator.util.PayTask;
import com.prilator.util.RequestSigner;
import com.prilator.util.UiUtils;

/**
 * What the confirmed top-up's payment (PayTask) reports: paid, the new balance is asked for
 * (ConfirmUserInfoCallback, paid); not paid, its reason is shown.
 */
class ConfirmErrorHandler extends Handler {

	private final TopUpConfirmActivity activity;

	ConfirmErrorHandler(TopUpConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == PayTask.PAID) {
			FinalHttp requestClient = new FinalHttp();
			Token token = AppUtils.currentToken(activity);
			// The signature is made for the same user-info address the request is sent to, with
			// the current token's access token and secret, and is attached before get is called.
			AppUtils.attachSignature(requestClient, RequestSigner.sign(ApiUrls.userInfoUrl(), null,
					token.getAccessToken(), token.getTokenSecret()));
			// true tells ConfirmUserInfoCallback that this top-up was paid.
			requestClient.get(ApiUrls.userInfoUrl(), new ConfirmUserInfoCallback(activity, true));
			// Returns without dismissing the progress dialog.
			return;
		}
		activity.progressDialog.dismiss();
		// A message without an object closes the dialog and shows nothing.
		if (msg.obj != null) {
			UiUtils.showToast(activity, msg.obj.toString());
		}
	}
}
