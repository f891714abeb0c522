/*
 * Builds a customer-service contact sheet that slides in and out through the base class translate
 * animations, using mirrored arguments. Each contact row closes the popup without its exit
 * animation and then hands off to UrlRouter. The cancel row uses the normal animated dismiss.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.prilator.android.R;
import com.prilator.android.databinding.PopCustomerServiceBinding;
import com.prilator.util.UrlRouter;

public class CustomerServicePopupWindow extends BasePopupWindow {

	private PopCustomerServiceBinding binding;
	
	public CustomerServicePopupWindow(Activity context) {
		super(context);
		// bindEvent depends on binding already being assigned by getPopupView. Otherwise no
		// listeners are attached.
		bindEvent();
	}

	@Override
	protected Animation getShowAnimation() {
		return getTranslateAnimation(1000, 0, 250);
	}

	@Override
	public Animation getExitAnimation() {
		return getTranslateAnimation(0, 1000, 250);
	}

	@Override
	protected View getClickToDismissView() {
		return binding.rootLayout;
	}

	@Override
	public View getPopupView() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_customer_service, null, false);
		return binding.getRoot();
	}

	@Override
	public View getAnimaView() {
		return binding.llPop;
	}
	
	private void bindEvent() {
		if (binding == null) {
			return;
		}

		binding.rlWx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before routing, so the sheet is already gone when the
				// next screen or dialog opens.
				dismissWithOutAnima();
				UrlRouter.showWeChatFollowDialog(mContext);
			}
		});

		binding.rlQq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissWithOutAnima();
				UrlRouter.openQqService(mContext);
			}
		});

		binding.rlDial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissWithOutAnima();
				UrlRouter.callServiceHotline(mContext);
			}
		});

		binding.rlCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
}
