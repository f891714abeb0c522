/*
 * Shows a general confirm dialog with a content line, an optional left cancel button and a right
 * OK button. It can be built either from plain strings or from a server-style DialogModel. The
 * string constructors chain down to one constructor that stores the settings and calls initView.
 * Both initView buttons call the overridden dismiss, which logs a close event. The DialogModel
 * constructor can replace those handlers with ones that route to a URL, log a left or right click,
 * and call the base dismiss directly so no close event is logged as well. Analytics fire only when
 * a DialogModel with an event name is present.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.prilator.android.R;
import com.prilator.android.databinding.DialogCommonBinding;
import com.prilator.model.DialogModel;
import com.prilator.util.AnalyticsUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

public class DialogPopupWindow extends BasePopupWindow {

	public static final String BTN_OK = "确认";
	public static final String BTN_CANCEL = "取消";
	public static final String BTN_KF = "联系客服";
	public static final String BTN_KNOWN = "我知道了";

	private static final String ACTION_CLICK_CLOSE = "click_close";
	private static final String ACTION_CLICK_LEFT = "click_left";
	private static final String ACTION_CLICK_RIGHT = "click_right";

	private DialogCommonBinding binding;
	private String content;
	private String leftBtn;
	private String rightBtn;
	private boolean isCancelShow;
	private boolean isAnima;
	private DialogModel dialogModel; //弹窗model

	/**
	 * @param content 弹窗的内容
	 */
	public DialogPopupWindow(Activity context, String content) {
		// The defaults are cancel shown with 取消 and 确认 labels, scale animation on, closing by
		// outside touch allowed, focusable, and alpha shown.
		this(context, content, true, BTN_CANCEL, BTN_OK);
	}

	/**
	 * @param content 弹窗的内容
	 * @param leftBtn 左边按钮显示的文字，如果为空，则不显示该按钮；为平常的点击事件
	 * @param rightBtn 右边按钮显示的文字
	 */
	public DialogPopupWindow(Activity context, String content, String leftBtn, String rightBtn) {
		// The left button is shown only when its text is non-empty. Passing null or an empty
		// string hides it.
		this(context, content, StringUtils.isNotEmpty(leftBtn), leftBtn, rightBtn);
	}

	/**
	 * @param content 弹窗的内容
	 * @param isCancelShow 是否显示取消按钮
	 * @param leftBtn 左边按钮显示的文字（按钮为平常的取消的点击事件，dismiss当前框）
	 * @param rightBtn 右边按钮显示的文字
	 */
	public DialogPopupWindow(Activity context, String content, boolean isCancelShow, String leftBtn, String rightBtn) {
		this(context, content, isCancelShow, true, leftBtn, rightBtn);
	}

	/**
	 * @param content 弹窗的内容
	 * @param isCancelShow 是否显示取消按钮
	 * @param isAnima 是否需要弹出动画
	 */
	public DialogPopupWindow(Activity context, String content, boolean isCancelShow, boolean isAnima) {
		this(context, content, isCancelShow, isAnima, BTN_CANCEL, BTN_OK);
	}

	/**
	 * @param content 弹窗的内容
	 * @param isCancelShow 是否显示取消按钮
	 * @param isAnima 是否需要弹出动画
	 * @param leftBtn 左边按钮显示的文字（按钮为平常的取消的点击事件，dismiss当前框）
	 * @param rightBtn 右边按钮显示的文字
	 */
	public DialogPopupWindow(Activity context, String content, boolean isCancelShow, boolean isAnima, String leftBtn, String rightBtn) {
		this(context, content, isCancelShow, isAnima, leftBtn, rightBtn, true);
	}

	/**
	 * @param content 弹窗的内容
	 * @param isCancelShow 是否显示取消按钮
	 * @param isAnima 是否需要弹出动画
	 * @param leftBtn 左边按钮显示的文字（按钮为平常的取消的点击事件，dismiss当前框）
	 * @param rightBtn 右边按钮显示的文字
	 * @param isOutsideTouch 点击外部是否能退出
	 */
	public DialogPopupWindow(Activity context, String content, boolean isCancelShow, boolean isAnima, String leftBtn, String rightBtn, boolean isOutsideTouch) {
		this(context, content, isCancelShow, isAnima, leftBtn, rightBtn, isOutsideTouch, true);
	}

	/**
	 * @param content 弹窗的内容
	 * @param isCancelShow 是否显示取消按钮
	 * @param isAnima 是否需要弹出动画
	 * @param leftBtn 左边按钮显示的文字（按钮为平常的取消的点击事件，dismiss当前框）
	 * @param rightBtn 右边按钮显示的文字
	 * @param isOutsideTouch 点击外部是否能退出
	 * @param isFocusable 是否可获取焦点
	 */
	public DialogPopupWindow(Activity context, String content, boolean isCancelShow, boolean isAnima, String leftBtn, String rightBtn, boolean isOutsideTouch, boolean isFocusable) {
		this(context, content, isCancelShow, isAnima, leftBtn, rightBtn, isOutsideTouch, isFocusable, true);
	}
	
	public DialogPopupWindow(Activity context, String content, boolean isCancelShow, boolean isAnima, String leftBtn, String rightBtn, boolean isOutsideTouch, boolean isFocusable, boolean alphaShow) {
		// The base class receives outside-touch, focusable and alphaShow from the caller. The
		// fourth argument is always true from this constructor.
		super(context, isOutsideTouch, isFocusable, true, alphaShow);
		this.content = content;
		this.leftBtn = leftBtn;
		this.rightBtn = rightBtn;
		this.isCancelShow = isCancelShow;
		this.isAnima = isAnima;

		initView();
	}

	public DialogPopupWindow(final Activity context, final DialogModel dialogModel) {
		super(context, true, true);
		this.dialogModel = dialogModel;
		// The title is set before initView, and setTitle writes to binding directly, so binding
		// must already exist at this point.
		if (StringUtils.isNotEmpty(dialogModel.getTitle())) {
			setTitle(dialogModel.getTitle());
		}

		this.content = dialogModel.getContent();
		this.isCancelShow = StringUtils.isNotEmpty(dialogModel.getBtnLeftTxt());
		this.leftBtn = dialogModel.getBtnLeftTxt();
		// A missing right label falls back to 确认. A missing left label hides the cancel button.
		this.rightBtn = StringUtils.isEmpty(dialogModel.getBtnRightTxt()) ? BTN_OK : dialogModel.getBtnRightTxt();
		this.isAnima = true;

		initView();

		if (StringUtils.isNotEmpty(dialogModel.getBtnLeftUrlApp())) {
			// This runs after initView, so it replaces the default dismissing listener on
			// cancelButton.
			setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionStatistics(ACTION_CLICK_LEFT);

					UrlRouter.routeUrl(context, dialogModel.getBtnLeftUrlApp());
					// Calling super.dismiss skips this class's dismiss override, so only
					// click_left is tracked and not click_close as well.
					DialogPopupWindow.super.dismiss();
				}
			});
		}

		if (StringUtils.isNotEmpty(dialogModel.getBtnRightUrlApp())) {
			setOkListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionStatistics(ACTION_CLICK_RIGHT);

					UrlRouter.routeUrl(context, dialogModel.getBtnRightUrlApp());
					DialogPopupWindow.super.dismiss();
				}
			});
		}
	}

	//弹窗点击事件统计
	private void actionStatistics(String action) {
		// String-built dialogs have no dialogModel, so they never send analytics.
		if (dialogModel != null && StringUtils.isNotEmpty(dialogModel.getEventName())) {
			AnalyticsUtils.trackClickEvent(mContext, dialogModel.getEventName(), action);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// The close event is logged after dismissing. Default OK and cancel clicks both come
		// through here and count as click_close.
		actionStatistics(ACTION_CLICK_CLOSE);
	}

	@Override
	protected Animation getShowAnimation() {
		// The scale animation is used only when isAnima is set. There is never an exit animation.
		if (isAnima) {
			return getDefaultScaleAnimation();
		}
		return null;
	}

	@Override
	public Animation getExitAnimation() {
		return null;
	}

	@Override
	protected View getClickToDismissView() {
		return binding.rootLayout;
	}

	@Override
	public View getPopupView() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_common, null, false);
		return binding.getRoot();
	}

	@Override
	public View getAnimaView() {
		return binding.dialogLayout;
	}

	private void initView() {
		// Without a binding, the labels and default listeners are left unset.
		if (binding == null) {
			return;
		}

		binding.contentText.setText(content);
		binding.cancelButton.setText(leftBtn);
		binding.okButton.setText(rightBtn);

		binding.okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		if (isCancelShow) {
			binding.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		} else {
			binding.cancelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Calling this replaces the default listener, which dismissed the dialog. A replacement must
	 * dismiss the dialog itself if it should close.
	 */
	public void setOkListener(View.OnClickListener onClickListener) {
		binding.okButton.setOnClickListener(onClickListener);
	}

	public void setCancelListener(View.OnClickListener onClickListener) {
		binding.cancelButton.setOnClickListener(onClickListener);
	}

	public void setLeftBtn(String btnText) {
		// This stores the text in leftBtn only. cancelButton's label, which was set in initView,
		// is not updated here.
		this.leftBtn = btnText;
	}

	public void setContent(String content) {
		this.content = content;
		binding.contentText.setText(content);
	}

	public void setTitle(String title) {
		binding.titleText.setText(title);
	}

	public void showNickInput(String nick) {
		// This swaps the content text for the nickname field. A null nick leaves the field's
		// current text in place.
		binding.contentText.setVisibility(View.GONE);
		if (nick != null) {
			binding.nickInput.setText(nick);
		}
		binding.nickInput.setVisibility(View.VISIBLE);
	}

	public EditText getNickInput() {
		return binding.nickInput;
	}

}
