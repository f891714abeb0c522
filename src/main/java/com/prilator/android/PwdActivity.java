/*
 * Second login step: the mobile number arrives in the intent and the user enters a password.
 * submitLogin signs the password with the current Unix time and posts mobile, timestamp, signature
 * and device id to the login URL. On success it stores the returned token, secret, user id and
 * permission. It then records the mobile as last login, broadcasts the login, opens MainActivity
 * when loginTo is 0, and finishes both LoginActivity and itself. A registered broadcast receiver
 * lets other screens close this one.
 */
package com.prilator.android;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.config.AppConfig;
import com.prilator.custom.ClearEditText;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import org.json.JSONObject;

import java.util.Date;

public class PwdActivity extends BaseActivity {

    Context context = this;
    ProgressDialog progressDialog = null;
    ClearEditText pwdEt = null;
    /**
     * Read from the "loginTo" extra, and -1 when that extra is absent. Only the value 0 makes a
     * successful login open MainActivity.
     */
    int loginTo;
    String mobile = "";

    /**
     * Stops with the empty-password toast when the field is empty. Otherwise it shows the progress
     * dialog, which both response callbacks dismiss.
     */
    final void submitLogin() {
        if (pwdEt.getText().toString() == null || pwdEt.getText().toString().equals("")) {
            Toast.makeText(context, AppConfig.pwdEmptyTip, Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        FinalHttp http = new FinalHttp();
        String loginMobile = mobile;
        String loginPwd = pwdEt.getText().toString();
        // Unix time in seconds. The same value is sent as "ts" and passed to signPassword, so both
        // must come from this single reading.
        Integer loginTs = (int) (new Date().getTime() / 1000);
        String loginSign = RequestSigner.signPassword(loginTs, loginPwd);
        AjaxParams params = new AjaxParams();
        params.put("mobile", loginMobile);
        params.put("ts", String.valueOf(loginTs));
        // Only the signature built from the password and timestamp is sent; the password itself is
        // never put into params.
        params.put("sign", loginSign);
        // If reading the device id throws, a value made of a fixed prefix and the current
        // milliseconds is sent instead, so "equipmentNo" is present in both cases.
        try {
            params.put("equipmentNo", AppUtils.getDeviceId());
        } catch (Exception e) {
            params.put("equipmentNo", "noallow" + new java.util.Date().getTime());
        }
        // Passed no auth header, unlike the token-signed requests made after login.
        AppUtils.initHttp(http, null);
        http.post(ApiUrls.loginUrl(), params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                JSONObject jsStr = null;

                progressDialog.dismiss();
                try {
                    jsStr = new JSONObject((String) o);
                    // A "note" in the reply is the server's message and is shown as is; the dialog
                    // was already dismissed above.
                    if (jsStr.has("note")) {
                        Toast.makeText(context, jsStr.getString("note"), Toast.LENGTH_SHORT).show();


                    } else {
                        JSONObject data = jsStr.getJSONObject("result");
                        String token = data.getString("token");
                        String userId = data.getString("userId");
                        String tokenSecret = data.getString("tokenSecret");
                        String permission = data.getString("permission");
                        // Login info is saved before the mobile check, so it is kept even when the
                        // steps below are skipped.
                        AppUtils.saveLoginInfo(context, userId, token, tokenSecret, permission);
                        String part3 = mobile;
                        // With no "mobile" extra, mobile is null and the success path stops after
                        // saving login info. No broadcast is sent, no navigation happens, and this
                        // screen stays open.
                        if (part3 != null) {
                            //存在就发送到主界面
                            LastLoginUtil.save(context, mobile);
                            BroadCastUtil.sendLogin(context, userId, true);
                            if (loginTo == 0) {
                                startActivity(new Intent(context, MainActivity.class));
                            }
                            // The static LoginActivity.activity field must be set here. If it is
                            // null, this line throws into the catch, which shows the error toast
                            // after login info was already saved.
                            LoginActivity.activity.finish();
                            finish();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                progressDialog.dismiss();
                Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * Finishes this screen only when the "finish" extra is the Integer 0. A Long 0 or the string
     * "0" does not match, and an intent without the extra is ignored.
     */
    BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("finish")) {
                if (Integer.valueOf(0).equals(intent.getExtras().get("finish"))) {
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_layout);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中，请稍候...");

        loginTo = getIntent().getIntExtra("loginTo", -1);
        mobile = getIntent().getStringExtra("mobile");

        pwdEt = (ClearEditText) findViewById(R.id.pwd_et);

        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLogin();
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.forget_pwd_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ResetPwdActivity.class));
            }
        });


        registerCloseReceiver();

    }

    /**
     * Registered in onCreate and paired with the unregister in onDestroy, so the receiver does not
     * outlive the activity.
     */
    private void registerCloseReceiver() {
        IntentFilter f = new IntentFilter("DUOYING.RECEIVER_LOGIN_CLOSE_ACTION");
        registerReceiver(closeReceiver, f);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy is wrapped so that an exception from it still lets the receiver be
        // unregistered below.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }


        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps that exception out of onDestroy.
        try {
            unregisterReceiver(closeReceiver);
        } catch (Exception e) {
        }

    }
}
