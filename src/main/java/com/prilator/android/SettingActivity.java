/*
 * Shows the signed-in user's account settings and sends the user to the screens that change them.
 * onResume drives loading: it sets the red dot from the authentication state and calls
 * loadUserInfo. The success handler of loadUserInfo fills the name, ID card, bank and account
 * fields and then calls loadSettings, so settings are fetched only after user info has loaded.
 * Both requests are signed with the stored token, and their handlers decide which screen the
 * real-name and bank-card rows open by replacing the rows' click listeners. The view fields are
 * looked up at the end of onCreate, before onResume can start any request.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.auth.BindBankCardActivity;
import com.prilator.android.settings.AccountSettingActivity;
import com.prilator.android.tab.TabActivityGroup;
import com.prilator.api.ApiUrls;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model.Settings;
import com.prilator.model.Token;
import com.prilator.model.User;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    TextView nameText;
    ImageView arrowImage;
    TextView cardIdText;
    TextView bankText;
    private RelativeLayout bankCardLayout;
    private RelativeLayout realNameLayout;

    TextView accountText;

    private ImageView redPoint;
    
    /**
     * The user parsed by the last successful loadUserInfo; null until then.
     */
    User user;

    Activity activity = this;
    
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            default:
                break;
            }
        }
    };

    /**
     * Requests user info signed with the stored access token and token secret. Only the success
     * callback is handled here, and any exception while parsing ends the handler silently.
     */
    private void loadUserInfo() {
        FinalHttp http = new FinalHttp();
        Token token = AppUtils.getToken(activity);
        AppUtils.applySignature(http, RequestSigner.sign(ApiUrls.userInfoUrl(), null,
                token.getAccessToken(), token.getTokenSecret()));
        http.get(ApiUrls.userInfoUrl(), new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject o = new JSONObject(data.toString());
                    // A body whose status equals 400 is handed to AppUtils.handleErrorStatus, and
                    // nothing on screen changes.
                    if (o.getString("status") != null
                            && HttpStatus.SC_BAD_REQUEST == o
                                    .getInt("status")) {
                        AppUtils.handleErrorStatus(activity, handler);
                        return;
                    }
                    // The same body is parsed again, this time as the user object.
                    JSONObject userObj = new JSONObject(data.toString());
                    user = new User(userObj);
                    // A non-empty name means real-name verification is done: the formatted name is
                    // shown, the arrow is hidden and the row does nothing. Otherwise a fixed
                    // not-verified label appears and the row opens BindBankCardActivity.
                    if (user.getName() != null && !"".equals(user.getName())) {
                        nameText.setText(AppUtils.formatDisplayText(user.getName()));
                        arrowImage.setVisibility(View.GONE);
                        bindRealNameClick(false);
                    } else {
                        bindRealNameClick(true);
                        nameText.setText("未实名认证");
                        arrowImage.setVisibility(View.VISIBLE);
                    }
                    // The ID card and bank fields are written only when non-empty, so otherwise
                    // their earlier text stays.
                    if (user.getIdentitycard() != null
                            && !"".equals(user.getIdentitycard())) {
                        cardIdText
                                .setText(AppUtils.formatDisplayText(user.getIdentitycard()));
                    }
                    if (user.getOpened() != null
                            && !"".equals(user.getOpened())) {
                        bankText.setText(AppUtils.formatDisplayText(user.getOpened()));
                    }
                    accountText.setText(AppUtils.formatDisplayText(user.getMobile()));
                    // Settings are loaded only after user info succeeds, so the settings handler
                    // can overwrite the cardIdText and bankText set just above.
                    loadSettings();
                } catch (Exception e) {
                }
            }
            public void onLoading(long count, long current) {
            };
        });
    }

    /**
     * Chooses the bank-card row target: false opens AccountSettingActivity, true opens
     * BindBankCardActivity. Each call replaces the previous listener.
     */
    private void bindBankCardClick(boolean noBankCard) {
        if (!noBankCard) {
            bankCardLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,AccountSettingActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            bankCardLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,BindBankCardActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fetches payment settings with a request signed like the user-info call, and rebinds the
     * bank-card row from the result.
     */
    final void loadSettings() {
        FinalHttp http = new FinalHttp();
        String url = ApiUrls.settingsUrl();
        Token token = AppUtils.getToken(activity);
        AppUtils.applySignature(http, RequestSigner.sign(url, null,
                token.getAccessToken(), token.getTokenSecret()));
        http.get(url, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The row defaults to the account settings screen before parsing, so it keeps that
                // target even if parsing fails.
                bindBankCardClick(false);
                try {
                    JSONObject settingObj = new JSONObject(data
                            .toString());
                    Settings settings = new Settings(settingObj);
                    boolean hasThirdPartyPayment = settings.hasThirdPartyPaymentEnabled();
                    boolean hasBankCard = settings.isBankCardEnabled();
                    // With third-party payment off, having no bank card rebinds the row to the
                    // binding screen, while having one shows a fixed bound label and clears the
                    // bank name. With third-party payment on, nothing else changes.
                    if (!hasThirdPartyPayment) {
                        if (!hasBankCard) {
                            bindBankCardClick(true);
                        } else {
                            cardIdText.setText("已绑定");
                            bankText.setText("");
                        }
                    } 
                } catch (Exception e) {
                }
            }
            public void onLoading(long count, long current) {
            };
        });
    }

    /**
     * true makes the real-name row open BindBankCardActivity for a result with request code 0;
     * false gives it an empty listener, so taps do nothing.
     */
    final void bindRealNameClick(boolean noRealName) {
        if (noRealName) {
            realNameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,BindBankCardActivity.class);
                    startActivityForResult(intent, 0);
                }
            });
        } else {
            realNameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // -1 is Activity.RESULT_OK. That result only prints a line; the refresh on return comes
        // from onResume reloading user info.
        switch (resultCode) {
        case -1:
            try {
                System.out.println("ok返回");
            } catch (Exception e) {
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.setting_layout);
        findViewById(R.id.back_btn).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        findViewById(R.id.reset_pwd_rl).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(activity, AccountSettingActivity.class);
                        // Uses request code 0, the same code the real-name row uses.
                        startActivityForResult(intent1, 0);
                    }
                });
        findViewById(R.id.lock_rl).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, SettingLockActivity.class);
                        startActivity(i);
                    }
                });
        findViewById(R.id.logout_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first, then its window is given the logout layout. The
                // message depends on whether the token is only pre-authenticated.
                final AlertDialog dlg = new AlertDialog.Builder(activity)
                        .create();
                dlg.show();
                Window window = dlg.getWindow();
                window.setContentView(R.layout.logout_layout);
                TextView text = (TextView) window.findViewById(R.id.content_tv);
                Token token = AppUtils.getToken(activity);
                if (token.isPreAuth()) {
                    text.setText("您处于预登陆状态，退出后将不能查看您的账号信息");
                } else {
                    text.setText("确认退出登录？");
                }
                Button btnOk = (Button) window.findViewById(R.id.btn_ok);
                btnOk.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                    	// Confirming clears the saved token, cancels all notifications and the
                    	// dialog, then opens TabActivityGroup. An exception in the notification
                    	// step skips the dialog cancel but not the navigation.
                    	AppUtils.saveToken(activity, null);
                        try {
                            NotificationManager notificationManager = (NotificationManager) activity
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancelAll();
                            dlg.cancel();
                        } catch (Exception e) {
                        }
                        Intent i = new Intent(activity, TabActivityGroup.class);
                        startActivity(i);
                    }
                });
                Button btnCancel = (Button) window
                        .findViewById(R.id.btn_cancel);
                btnCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        dlg.cancel();
                    }
                });
            }
        });

        // These views are used by the network callbacks. onResume, which starts those requests,
        // always runs after onCreate, so they are set in time.
        this.redPoint = (ImageView) findViewById(R.id.red_point);

        this.accountText = (TextView) findViewById(R.id.account_tv);

        nameText = (TextView) findViewById(R.id.name_tv);
        arrowImage = (ImageView) findViewById(R.id.toright_img5);
        cardIdText = (TextView) findViewById(R.id.cardid_tv);
        bankText = (TextView) findViewById(R.id.bank_tv);
        bankCardLayout = (RelativeLayout) findViewById(R.id.yinhangka_rl);
        realNameLayout = (RelativeLayout) findViewById(R.id.shiming_rl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The red dot is shown while the user is not authenticated.
        if (AppUtils.isAuthenticated(activity)) {
            redPoint.setVisibility(View.GONE);
        } else {
            redPoint.setVisibility(View.VISIBLE);
        }
        // User info reloads on every resume, so returning from a binding or settings screen
        // refreshes the rows.
        loadUserInfo();
    }
}
