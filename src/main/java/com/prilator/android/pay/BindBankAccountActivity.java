/*
 * Binds a bank card for the signed-in user, then runs a PayTask for the one-yuan charge named in
 * the tip text. onCreate prefills the form from SessionHolder.bindInfo, and loadBindInfo then
 * overwrites name, ID and bank with values from the server. submitBind posts the card; on success
 * bindHandler starts a PayTask that reports to payHandler. payHandler's what 0 calls
 * showBindSuccess, and resultHandler's what 1 closes every activity in
 * PayTypeActivity.activityStack. mainHandler only shows errors, and every handler dismisses the
 * shared progressDialog first.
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
import com.prilator.model_new.LLPayOrder;
import com.prilator.util.AppUtils;
import com.prilator.util.InputValidator;
import com.prilator.util.PayTask;
import com.prilator.util.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class BindBankAccountActivity extends BaseActivity {

	Activity activity = this;

	EditText realNameEdit;
	EditText idNoEdit;
	EditText cardNumberEdit;
	TextView bankNameView;

	private TextView rechargeTipView;
	private RelativeLayout bankRowLayout;
	private Button nextButton;
	private CheckBox agreementCheckBox;

	ProgressDialog progressDialog = null;
	Bank bank = null;
	private LLPayOrder llPayOrder = null;

	/**
	 * Fetches the current bind info with a signed GET that has no params. On code 200 it locks or
	 * unlocks the name and ID fields by isIdEdit, fills the name, ID and bank label, and rebuilds
	 * bank so submitBind can send its id. The card number field is left unchanged.
	 */
	private void loadBindInfo() {

		if (progressDialog != null && progressDialog.isShowing() == false) {
			progressDialog.show();
		}

		FinalHttp fh = new FinalHttp();
		Token token = AppUtils.getToken(activity);

		String relUrl = ApiUrls.bindInfoUrl();

		// 添加签名
		AppUtils.addAuthHeader(
				fh,
				RequestSigner.sign(relUrl, null, token.getAccessToken(),
						token.getTokenSecret()));
		fh.get(relUrl, new AjaxCallBack<String>() {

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
				// Dismissed here directly because the success path sends no message to a handler;
				// the error paths go through mainHandler, which dismisses it as well.
				progressDialog.dismiss();
				try {
					JSONObject jo = new JSONObject(t);
					String code = jo.getString("code");
					String message = jo.getString("message");
					if (code.equals("200")) {
						JSONObject data = jo.getJSONObject("data");
						int isIdEdit = data.getInt("isIdEdit");
						if (isIdEdit == 1) {
							realNameEdit.setEnabled(false);
							idNoEdit.setEnabled(false);
						} else {
							realNameEdit.setEnabled(true);
							idNoEdit.setEnabled(true);
						}
						// These setText calls fire the text watchers, so the next button is
						// re-evaluated with the server's values.
						realNameEdit.setText(data.getString("userRealName"));
						idNoEdit.setText(data.getString("userIdNo"));

						bankNameView.setText(data.getString("bankName"));
            bank = new  Bank();
            bank.setBankName(data.getString("bankName"));
            bank.setId(data.getInt("bankId"));
            bank.setSmallLogoUrl(data.getString("bankLogo"));
					} else {
						mainHandler.sendMessage(mainHandler.obtainMessage(0,
								message));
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
	 * Enables the button only when the ID passes the validator (an empty result means valid), the
	 * name has at least two characters, the ID and card are non-empty, the agreement is checked,
	 * and the bank label is not "请选择".
	 */
	final void updateNextButton() {
		String realName = realNameEdit.getText().toString();
		String idNo = idNoEdit.getText().toString();
		String bankNumber = cardNumberEdit.getText().toString();

		// An exception from the validator leaves this non-empty, so the ID counts as invalid.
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
	 * A reply with code 200 goes to bindHandler as 1, and any other reply or a failure goes to
	 * mainHandler.
	 */
	final void submitBind() {

		String realName = realNameEdit.getText().toString();
		String idNo = idNoEdit.getText().toString();
		String bankNumber = cardNumberEdit.getText().toString();

		if (progressDialog != null && progressDialog.isShowing() == false) {
			progressDialog.show();
		}

		FinalHttp fh = new FinalHttp();
		Token token = AppUtils.getToken(activity);

		String relUrl = ApiUrls.bindBankCardUrl();
		AjaxParams params = new AjaxParams();
    params.put("userRealName",realName);
    params.put("userIdNo",idNo);
    // Needs bank to be set, either from the bank list result, the session prefill or loadBindInfo.
    params.put("bankId", bank.getId() + "");
    params.put("bankCard", bankNumber);

		// The params are signed together with the token's access token and secret, so all puts
		// must come first for the header to match the body.
		AppUtils.addAuthHeader(fh,RequestSigner.sign(relUrl, params, token.getAccessToken(), token.getTokenSecret()));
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
					if (jo.getString("code").equals("200")) {
						bindHandler.sendEmptyMessage(1);
					} else {
						mainHandler.sendMessage(mainHandler.obtainMessage(0,
								jo.getString("message")));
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
	 * Shows the bind-success message through PayTask.showResult with "1", and the user's answer
	 * arrives at resultHandler.
	 */
	final void showBindSuccess() {
		progressDialog.show();
		new PayTask(activity, resultHandler, "恭喜您，绑定成功，1元钱已充入您的账户!")
				.showResult("1");
	}

	/**
	 * Handles errors only. The text is a fixed message by default, the what code when that is
	 * non-zero, and the server's message from obj when present.
	 */
	Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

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
	 * Receives the result of the bind PayTask: what 0 moves on to showBindSuccess, and any other
	 * what shows obj when it is present.
	 */
	Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (msg.what == 0) {
				showBindSuccess();
			} else if (msg.obj != null) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * what 1 comes from submitBind and starts the PayTask with "1" on payHandler, then re-shows
	 * the dialog that was just dismissed.
	 */
	Handler bindHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (msg.what == 1) {
				// 处理成功，进入1元钱绑定充值页面
				new PayTask(activity, payHandler, llPayOrder, null, "恭喜您，绑定成功",
						"1").execute("1");
				progressDialog.show();
			} else if (msg.obj != null) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * what 1 closes every activity registered in PayTypeActivity.activityStack, this one included.
	 */
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// 点击确认按钮时跳转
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
		// Only request code 1 from the bank row is handled. resultCode is not checked, and
		// exceptions are swallowed.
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

		PayTypeActivity.activityStack.add(this);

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
		// Unlike AddBankAccountActivity, this screen leaves the one-yuan tip visible.
		rechargeTipView.setText(Html.fromHtml(bindInfo));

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
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				updateNextButton();
			}
		};
		realNameEdit.addTextChangedListener(nextButtonWatcher);
		idNoEdit.addTextChangedListener(nextButtonWatcher);

		// Leaving the ID field with an invalid value shows an inline error; the watcher separately
		// keeps the button disabled.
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

		cardNumberEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				updateNextButton();
			}
		});

		agreementCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						updateNextButton();
					}

				});

		bankRowLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, BankListActivity.class);
				intent.putExtra("bank", bank);
				activity.startActivityForResult(intent, 1);
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitBind();
			}
		});

		// The session prefill runs first. loadBindInfo below replaces the name, ID and bank when
		// the server answers, so the card number can only come from here.
		if (SessionHolder.bindInfo != null) {
			realNameEdit.setText(SessionHolder.bindInfo.getUserRealName());
			idNoEdit.setText(SessionHolder.bindInfo.getUserIdNo());
			cardNumberEdit.setText(SessionHolder.bindInfo.getBankCardNumber());
			bankNameView.setText(SessionHolder.bindInfo.getBankName());
			bank = new Bank();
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

		updateNextButton();
		// Called last so that its reply overwrites the session prefill.
		loadBindInfo();

	}

}
