/*
 * Shows and changes one on/off setting that the server returns as isAutoInto. Each request is
 * tagged with a CommonPager position: 0 loads the state, 1 turns it on and 2 turns it off. A
 * single JsonDataEvent handler branches on that position. The switch listener is installed only
 * after the first load reply. switchBusy then blocks new toggle requests until the confirmation
 * dialog for the previous one is dismissed.
 */
package com.prilator.android.yuecun;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityYecSettingBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.CommonPager;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.BasePopupWindow;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.SwitchView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YecSettingActivity extends BaseAuthActivity {

    private ActivityYecSettingBinding binding;
    /**
     * -1 until the server reports a value; the switch shows open only for 0, and the on and off
     * replies set it to 0 and 1.
     */
    private int autoIntoState = -1;
    /**
     * Set by the listener before it sends a request, and cleared only when a reply's dialog is
     * dismissed.
     */
    private boolean switchBusy;

    /**
     * pager.position  0  自动转入状态初始化请求
     * 1  自动转入 y 请求
     * 2  自动转入 n 请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent dataEvent) {
        // Events that arrive while the screen is not resumed are dropped completely, including the
        // hideLoading call.
        if (!resumed) return;

        hideLoading();
        // A null pager, or a position other than 0, 1 or 2, only hides loading.
        if (dataEvent.getPager() != null) {
            if (dataEvent.getPager().getPosition() == 0) {
                // If the key is missing, the previous state is kept; on a first load that leaves
                // -1 and a closed switch.
                if (dataEvent.getJsonData().has("isAutoInto")) {
                    autoIntoState = dataEvent.getJsonData().optInt("isAutoInto");
                }
                binding.autoSwitch.setOpened(autoIntoState == 0);
                // Toggling before this first reply sends no request, because no listener exists
                // yet.
                binding.autoSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(View view) {
                        // Drops a toggle while an earlier on/off request is still waiting for its
                        // dialog to be dismissed.
                        if (switchBusy) return;
                        switchBusy = true;
                        showLoading();
                        CommonPager pager = new CommonPager();
                        pager.setPosition(1);
                        HttpRequests.post2(YecSettingActivity.this, ApiUrls.getYuecunAutoIntoYUrl(), new JsonDataCallback(pager));
                    }

                    @Override
                    public void toggleToOff(View view) {
                        if (switchBusy) return;
                        switchBusy = true;
                        showLoading();
                        CommonPager pager = new CommonPager();
                        pager.setPosition(2);
                        HttpRequests.post2(YecSettingActivity.this, ApiUrls.getYuecunAutoIntoNUrl(), new JsonDataCallback(pager));
                    }
                });
                return;
            } else if (dataEvent.getPager().getPosition() == 1) {
                // The switch is set to match the on reply before the confirmation dialog is shown.
                autoIntoState = 0;
                binding.autoSwitch.setOpened(true);
                final DialogPopupWindow dialog = new DialogPopupWindow(YecSettingActivity.this,
                        "您已阅读并同意《余额存自动转入协议》，确认开通账户余额自动转入余额存的功能",
                        false, false);
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Only dismissing the dialog frees the switch for the next toggle.
                        switchBusy = false;
                    }
                });
                dialog.showPopupWindow();
                return;
            } else if (dataEvent.getPager().getPosition() == 2) {
                // The off reply stores 1, which setOpened treats as closed, the same as for any
                // value other than 0.
                autoIntoState = 1;
                binding.autoSwitch.setOpened(false);
                final DialogPopupWindow dialog = new DialogPopupWindow(YecSettingActivity.this,
                        "您已关闭账户余额自动转入余额存功能",
                        false, false);
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        switchBusy = false;
                    }
                });
                dialog.showPopupWindow();
                return;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityYecSettingBinding) DataBindingUtil.setContentView(this, R.layout.activity_yec_setting);
        applyStatusBarColor();
        onPrepare();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        binding.topBar.titleText.setText(getString(R.string.title_yuecun_setting));
    }

    @Override
    protected void onAfterLoad() {

    }

    @Override
    protected void onReload() {
        // Shown until the position-0 reply arrives, and used again on each reload.
        binding.statusView.showLoading();
        CommonPager pager = new CommonPager();
        pager.setPosition(0);
        HttpRequests.post2(YecSettingActivity.this, ApiUrls.getYuecunAutoIntoDetailUrl(), new JsonDataCallback(pager));
    }

    public void clickAgreement(View view) {
        UrlRouter.routeUrlWithTitle(this, ApiUrls.getYuecunIntoAgreementUrl(), getString(R.string.agreement_yuecun_auto_content));
    }
}
