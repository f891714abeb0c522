/*
 * Passes the tap straight to UrlRouter.openQqService with the customer service screen as context.
 * That call decides between opening the chat and telling the user it can't.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.util.UrlRouter;

/**
 * The customer service page's QQ row (QQ客服): opens the QQ service chat, or says QQ is missing.
 */
class ToQqListener implements View.OnClickListener {

	private final CustomerServiceActivity activity;

	ToQqListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UrlRouter.openQqService(activity);
	}
}
