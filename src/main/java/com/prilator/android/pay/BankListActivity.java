/*
 * Fetches the bank list from the server into banks, which BankListAdapter shares, and shows it in
 * an XListView with pull-to-refresh. loadBanks runs on create and on each refresh. Its reply
 * reaches handler, which dismisses the dialog, stops the refresh indicator, and either redraws the
 * list or shows an error toast. The bank passed in under "bank" is kept as selectedBank.
 */
package com.prilator.android.pay;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prilator.adapter.BankListAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.ApiUrls;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model_new.Bank;
import com.prilator.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("HandlerLeak")
public class BankListActivity extends BaseActivity implements XListViewListener2 {

	private XListView bankListView;
	Context context = this;

	BankListAdapter bankAdapter;

	ArrayList<Bank> banks = new ArrayList<Bank>();
	ProgressDialog progressDialog = null;

	Bank selectedBank;

	/**
	 * The request carries an auth header with a null signature. On code 200 the whole list is
	 * replaced rather than appended to, so a refresh never duplicates rows.
	 */
	private void loadBanks() {

		progressDialog.show();

		FinalHttp fh = new FinalHttp();
		// 添加签名
		AppUtils.addAuthHeader(fh, null);
		String httpUrl = ApiUrls.bankListUrl();
		fh.get(httpUrl, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				progressDialog.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject jo = new JSONObject(t);
					String code = jo.getString("code");
					String message = jo.getString("message");
					if (code.equals("200")) {
						JSONObject data = jo.getJSONObject("data");
						JSONArray list = data.getJSONArray("list");
						// Cleared in place because the adapter holds this same list instance;
						// notifyDataSetChanged in handler then shows the new rows.
						banks.clear();
						for (int i = 0; i < list.length(); i++) {
							JSONObject row = list.getJSONObject(i);
							Bank b = Bank.fromJson(row);
							banks.add(b);
						}
						handler.sendEmptyMessage(1);
					} else {
						handler.sendMessage(handler.obtainMessage(0,
								message));
					}
				} catch (JSONException ex) {
					handler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				handler.sendEmptyMessage(0);

			}
		});

	}

	/**
	 * Stops both the refresh and load-more indicators and records the refresh time. formatDate is
	 * given seconds, so the millisecond clock is divided by 1000.
	 */
	final void refreshList() {
		bankListView.stopRefresh();
		bankListView.stopLoadMore();
		bankListView.setRefreshTime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss",
				new Date().getTime() / 1000));
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progressDialog.dismiss();
			if (msg.what == 1) {
				refreshList();
				bankAdapter.notifyDataSetChanged();
			} else {
				// Same fallback order as the other screens: a fixed text, then the what code if it
				// is not 0, then obj when the server sent a message.
				String errorMessage = "加载失败，请重新加载";
				if (msg.what != 0) {
					errorMessage = msg.what + "";
				}
				if (msg.obj != null) {
					errorMessage = msg.obj.toString();
				}

				Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
				refreshList();
			}
		}
	};

	@Override
	public void onRefresh() {
		loadBanks();
	}

	/**
	 * Load-more also reloads the full list, and pull-load is disabled in onCreate.
	 */
	@Override
	public void onLoadMore() {
		loadBanks();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_list_layout);
		// Added so the pay flow can close this screen together with the others.
		PayTypeActivity.activityStack.add(this);

		try {
			Intent intent = getIntent();
			selectedBank = (Bank) intent.getSerializableExtra("bank");
		} catch (Exception ex) {
		}

		// 返回按钮
		findViewById(R.id.back_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中，请稍候...");

		bankListView = (XListView) findViewById(R.id.bank_list);
		// Only pull-to-refresh is enabled, and each refresh fetches the whole list again.
		bankListView.setPullLoadEnable(false);
		bankListView.setPullRefreshEnable(true);

		bankListView.setXListViewListener(this);

		// 银行列表
		bankAdapter = new BankListAdapter(context, banks);
		bankListView.setAdapter(bankAdapter);

		loadBanks();

	}

}
