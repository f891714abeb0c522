/*
 * Collects name, ID number, card number and bank to bind a bank card, and after a successful bind
 * can go on to pay an order passed in through the intent. Edits, the agreement box and the bank
 * choice all lead to updateNextButton, which controls the next button. The button calls
 * submitBindBank, whose reply reaches mainHandler. On success mainHandler either submits the
 * pending YuecunInto or CurrentRateInto order, or closes every activity in
 * PayTypeActivity.activityStack; an order reply fills llPayOrder and chinaPayOrder for
 * submitTransfer. Every request shares progressDialog, and each handler dismisses it before
 * acting.
 */
package com.prilator.android.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.ApiUrls;
import com.prilator.api.SessionHolder;
import com.prilator.model.Token;
import com.prilator.model_new.Bank;
import com.prilator.model_new.ChinaPayOrder;
import com.prilator.model_new.CurrentRateInto;
import com.prilator.model_new.LLPayOrder;
import com.prilator.model_new.YuecunInto;
import com.prilator.util.AppUtils;
import com.prilator.util.InputValidator;
import com.prilator.util.PayTask;
import com.prilator.util.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankAccountActivity extends BaseActivity {

	/**
	 * Kept so the anonymous listeners and handlers can use the activity as a Context and call
	 * finish on it.
	 */
	Activity activity = this;
	private EditText realNameEdit;
	EditText idNoEdit;
	private EditText cardNumberEdit;
	private TextView bankNameView;
	private TextView rechargeTipView;
	private RelativeLayout bankRowLayout;
	private Button nextButton;
	private CheckBox agreementCheckBox;

	ProgressDialog progressDialog = null;
	/**
	 * The chosen bank, set from the bank list result or built from SessionHolder.bindInfo; its id
	 * is sent as bankId.
	 */
	Bank bank = null;
	/**
	 * Pending order from the "data" extra; when it is non-null, a successful bind goes on to
	 * submitYuecunOrder, and it takes precedence over currentRateOrder if both are set.
	 */
	YuecunInto buyOrder = null;
	CurrentRateInto currentRateOrder = null;
	/**
	 * Filled together with chinaPayOrder from the same order-pay reply, and both are handed to
	 * PayTask by submitTransfer.
	 */
	LLPayOrder llPayOrder = null;
	ChinaPayOrder chinaPayOrder = null;

	/**
	 * Enables the next button only when all of these hold: the ID passes
	 * InputValidator.validateIdCard (an empty result means valid), the name has at least two
	 * characters, the ID and card fields are non-empty, the agreement is checked, and the bank
	 * label is not "请选择". For example, a one-character name keeps the button disabled even when
	 * every other field is valid.
	 */
	final void updateNextButton() {
		String realName = realNameEdit.getText().toString();
		String idNo = idNoEdit.getText().toString();
		String bankNumber = cardNumberEdit.getText().toString();

		// Starts non-empty so that an exception from the validator counts as an invalid ID.
		String result = "验证失败";
		try {
			result = InputValidator.validateIdCard(idNoEdit.getText().toString());
		} catch (Exception ex) {
		}
		if (result.equals("") && realName.length() > 1 && idNo.length() > 0
				&& bankNumber.length() > 0 && agreementCheckBox.isChecked()
				&& !bankNameView.getText().toString().equals("请选择")) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	/**
	 * A response with code 200 goes to mainHandler as 1, any other code goes as 0 with the server's
	 * message as obj, and any failure as 0.
	 */
	final void submitBindBank() {

		String realName = realNameEdit.getText().toString();
		String idNo = idNoEdit.getText().toString();
		String bankNumber = cardNumberEdit.getText().toString();

		// Checked first so the dialog is not shown again if it is already up.
		if (progressDialog != null && progressDialog.isShowing() == false) {
			progressDialog.show();
		}

		FinalHttp fh = new FinalHttp();
		Token token = AppUtils.getToken(activity);

		String relUrl = ApiUrls.bindBankCardUrl();
		AjaxParams params = new AjaxParams();
		params.put("userRealName", realName);
		params.put("userIdNo", idNo);
		// Needs bank to be set, either picked from the list or prefilled from the session.
		params.put("bankId", bank.getId() + "");
		params.put("bankCard", bankNumber);

		// The params go into the signature together with the token's access token and secret, so
		// every put must come before signing. The signed result becomes the auth header.
		AppUtils.addAuthHeader(
				fh,
				RequestSigner.sign(relUrl, params, token.getAccessToken(),
						token.getTokenSecret()));
		fh.post(relUrl, params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				if (progressDialog != null
						&& progressDialog.isShowing() == false) {
					progressDialog.show();
				}
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject jo = new JSONObject(t);
					String code = jo.getString("code");
					String msg = jo.getString("message");
					if (code.equals("200")) {
						// Sent without obj; mainHandler reads what 1 as a bind success.
						mainHandler.sendEmptyMessage(1);
					} else {
						mainHandler.sendMessage(mainHandler.obtainMessage(0,
								msg));
					}
				} catch (JSONException ex) {
					// Malformed JSON or a missing code or message field lands here and shows the
					// default error.
					mainHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				mainHandler.sendEmptyMessage(0);
			}

		});

	}

	// 提交到银行渠道
	final void submitTransfer() {
		// Reached only from the order-pay replies, after llPayOrder and chinaPayOrder have been
		// filled. The dialog stays up until payHandler dismisses it.
		if (progressDialog != null && progressDialog.isShowing() == false) {
			progressDialog.show();
		}
		// Both pay orders go to PayTask with the success text, and its outcome arrives on
		// payHandler.
		new PayTask(activity, payHandler, llPayOrder, chinaPayOrder, "转入成功",
				null).start();
	}

	final void submitYuecunOrder() {
		// mainHandler dismisses the dialog just before calling this, so it is shown again for the
		// order request.
		progressDialog.show();
		AjaxParams params = new AjaxParams();
		params.put("buyOrderId", buyOrder.getOrderId() + "");
		// Amounts are sent with BigDecimal.toString here, while submitCurrentRateOrder formats
		// them with AppUtils.formatMoney.
		params.put("buyAmount", buyOrder.getBuyMoney().toString());
		params.put("balancePayAmount", buyOrder.getYueFinalBd().toString());
		params.put("payAmount", buyOrder.getBankFinalBd().toString());
		FinalHttp fh = new FinalHttp();
		Token token = AppUtils.getToken(activity);
		// 添加签名
		AppUtils.addAuthHeader(
				fh,
				RequestSigner.sign(ApiUrls.yuecunPayUrl(), params, token.getAccessToken(),
						token.getTokenSecret()));
		fh.post(ApiUrls.yuecunPayUrl(), params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				if (progressDialog != null
						&& progressDialog.isShowing() == false) {
					progressDialog.show();
				}

			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject jo = new JSONObject(t);
					String code = jo.getString("code");
					String msg = jo.getString("message");
					if (code.equals("200")) {
						// The same data object is parsed into both pay-order types before the
						// hand-off to submitTransfer, which keeps the user on this screen until
						// payHandler answers.
						JSONObject data = jo.getJSONObject("data");
						llPayOrder = LLPayOrder.fromJson(data);
						chinaPayOrder = ChinaPayOrder.fromJson(data);
						submitTransfer();
					} else {
						mainHandler.sendMessage(mainHandler.obtainMessage(0,
								msg));
					}
				} catch (JSONException ex) {
					mainHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				mainHandler.sendEmptyMessage(0);
			}

		});
	}

	/**
	 * Same flow as submitYuecunOrder but for a current-rate order, with the coupon id added to the
	 * signed params.
	 */
	final void submitCurrentRateOrder() {
		if (progressDialog != null && progressDialog.isShowing() == false) {
			progressDialog.show();
		}
		AjaxParams params = new AjaxParams();
		params.put("buyOrderId", currentRateOrder.getOrderId() + "");
		params.put("buyAmount", AppUtils.formatMoney(currentRateOrder.getBuyMoney()));
		params.put("balancePayAmount",
				AppUtils.formatMoney(currentRateOrder.getYueFinalBd()));
		params.put("payAmount", AppUtils.formatMoney(currentRateOrder.getBankFinalBd()));
		params.put("couponId", currentRateOrder.getCouponId() + "");
		FinalHttp fh = new FinalHttp();
		Token token = AppUtils.getToken(activity);
		// 添加签名
		AppUtils.addAuthHeader(
				fh,
				RequestSigner.sign(ApiUrls.currentRatePayUrl(), params, token.getAccessToken(),
						token.getTokenSecret()));
		fh.post(ApiUrls.currentRatePayUrl(), params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				if (progressDialog != null
						&& progressDialog.isShowing() == false) {
					progressDialog.show();
				}
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject jo = new JSONObject(t);
					String code = jo.getString("code");
					String msg = jo.getString("message");
					if (code.equals("200")) {
						JSONObject data = jo.getJSONObject("data");
						llPayOrder = LLPayOrder.fromJson(data);
						chinaPayOrder = ChinaPayOrder.fromJson(data);
						submitTransfer();
					} else {
						mainHandler.sendMessage(mainHandler.obtainMessage(0,
								msg));
					}
				} catch (JSONException ex) {
					mainHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				mainHandler.sendEmptyMessage(0);
			}

		});
	}

	/**
	 * Handles bind replies: what 1 is a bind success, and anything else is shown as an error
	 * toast.
	 */
	Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (msg.what == 1) {
				// 绑卡成功后继续提交待支付的订单
				if (buyOrder != null) {
					submitYuecunOrder();
				} else if (currentRateOrder != null) {
					submitCurrentRateOrder();
				} else {
					Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
					// With no pending order, a successful bind closes every activity registered in
					// PayTypeActivity.activityStack, this one included, because onCreate added it.
					for (Activity item : PayTypeActivity.activityStack) {
						item.finish();
					}
				}
				return;
			}

			// The error text starts as a fixed message, is replaced by the what code when that is
			// neither 0 nor 1, and is replaced again by obj when the server sent a message with
			// it.
			String errorMessage = "操作失败，请重新操作";
			if (msg.what != 0) {
				errorMessage = msg.what + "";
			}
			if (msg.obj != null) {
				errorMessage = msg.obj.toString();
			}

			Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

		}
	};

	/**
	 * Receives the result of submitTransfer's PayTask: what 0 closes every activity in
	 * PayTypeActivity.activityStack, and any other what shows obj as a toast when it is present.
	 */
	Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (msg.what == 0) {
				for (Activity item : PayTypeActivity.activityStack) {
					item.finish();
				}
			} else if (msg.obj != null) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	Handler bankHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (msg.what != 0 && msg.obj != null) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}

		}
	};

	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// 确认按钮时跳转
			if (msg.what == 1) {
				for (Activity item : PayTypeActivity.activityStack) {
					item.finish();
				}
			} else if (msg.obj != null) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, sent by the bank row click, is handled. resultCode is not checked,
		// and exceptions from a missing intent are swallowed.
		switch (requestCode) {
		case 1: // 从银行列表页返回，设置银行名称和ID
			try {
				bank = (Bank) data.getSerializableExtra("bank");
				if (bank != null) {
					bankNameView.setText(bank.getBankName());
					updateNextButton();
				}
			} catch (Exception ex) {
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addbank_layout);

		// Registered so that a finished bind or payment can close the whole pay flow by walking
		// PayTypeActivity.activityStack.
		PayTypeActivity.activityStack.add(this);

		try {
			Intent intent = getIntent();
			// Either extra may be absent; a missing extra or a failed cast leaves the field null,
			// and mainHandler reads null as no pending order of that kind.
			buyOrder = (YuecunInto) intent.getSerializableExtra("data");
		} catch (Exception ex) {
		}

		try {
			Intent intent = getIntent();
			currentRateOrder = (CurrentRateInto) intent
					.getSerializableExtra("currentrate");
		} catch (Exception ex) {
		}

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("保存中，请稍候...");

		bankNameView = (TextView) findViewById(R.id.bank_tv);
		rechargeTipView = (TextView) findViewById(R.id.chongzhiyiyuan_tv);
		bankRowLayout = (RelativeLayout) findViewById(R.id.bank_rl);
		realNameEdit = (EditText) findViewById(R.id.et1);
		idNoEdit = (EditText) findViewById(R.id.et2);
		cardNumberEdit = (EditText) findViewById(R.id.et3);
		nextButton = (Button) findViewById(R.id.next_btn);
		agreementCheckBox = (CheckBox) findViewById(R.id.cb);

		String bindInfo = AppUtils.normalText("充值")
				+ AppUtils.highlightText("1元")
				+ AppUtils.normalText("至您的账户以验证银行卡信息");
		rechargeTipView.setText(Html.fromHtml(bindInfo));
		// The one-yuan recharge tip is built but hidden on this screen.
		rechargeTipView.setVisibility(View.GONE);

		// 返回按钮
		findViewById(R.id.back_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});

		TextWatcher nextButtonWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateNextButton();
			}
		};
		// One watcher serves both the name and ID fields, so any edit in either field re-evaluates
		// the button.
		realNameEdit.addTextChangedListener(nextButtonWatcher);

		// Leaving the ID field with an invalid value shows an inline error; the button state is
		// handled separately by the watcher.
		idNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus == false) {
					String result = "验证失败";
					String idNo = idNoEdit.getText().toString();
					try {
						result = InputValidator.validateIdCard(idNo);
					} catch (Exception ex) {
					}
					if (result.equals("") == false) {
						idNoEdit.setError("请输入真实有效的身份证号码");
					}
				}
			}
		});

		idNoEdit.addTextChangedListener(nextButtonWatcher);

		cardNumberEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateNextButton();
			}
		});

		agreementCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						updateNextButton();
					}

				});

		bankRowLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, BankListActivity.class);
				// The current bank is passed to the list, and onActivityResult reads the pick back
				// under the same "bank" key with request code 1.
				intent.putExtra("bank", bank);
				activity.startActivityForResult(intent, 1);
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitBindBank();
			}
		});

		// Prefills the form from the session's bind info and rebuilds a Bank from it, so
		// submitBindBank has a bankId without a trip to the bank list. An isIdEdit of 1 locks the
		// name and ID fields.
		if (SessionHolder.bindInfo != null) {
			realNameEdit.setText(SessionHolder.bindInfo.getUserRealName());
			idNoEdit.setText(SessionHolder.bindInfo.getUserIdNo());
			cardNumberEdit.setText(SessionHolder.bindInfo.getBankCardNumber());
			bankNameView.setText(SessionHolder.bindInfo.getBankName());
            bank = new  Bank();
	        bank.setBankName(SessionHolder.bindInfo.getBankName());
            bank.setId(SessionHolder.bindInfo.getBankId());
            bank.setSmallLogoUrl(SessionHolder.bindInfo.getLogoUrl());
			if (SessionHolder.bindInfo.getIsIdEdit() == 1) {
				realNameEdit.setEnabled(false);
				idNoEdit.setEnabled(false);
			} else {
				realNameEdit.setEnabled(true);
				idNoEdit.setEnabled(true);
			}
		}
		// Run once after the prefill so the button matches the restored fields; the setText calls
		// above also fire the watchers.
		updateNextButton();

	}

}
