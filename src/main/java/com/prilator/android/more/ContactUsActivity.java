/*
 * Gives the user several ways to reach support. The dial, WeChat and QQ buttons hand off to
 * UrlRouter. The web, email, Tg and business buttons copy a string resource to the clipboard and
 * show a toast. onCreate sets the binding before calling onPrepare, which needs it to write the
 * top-bar title. Each click handler first asks ClickUtils.isFastClick and does nothing when that
 * returns true, so a rapid second tap is dropped.
 */
package com.prilator.android.more;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityContactUsBinding;
import com.prilator.util.ClickUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.util.StringUtils;

public class ContactUsActivity extends BaseActivity {
    /**
     * Null until onCreate calls setContentView, which must happen before onPrepare reads it.
     */
    public ActivityContactUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        applyStatusBarColor();
        onPrepare();
    }

    @Override
    protected void onPrepare() {
        binding.includeTopBar.titleText.setText(getString(R.string.title_contact_us));
    }

    /**
     * Has the public void (View) signature that an XML onClick or data-binding click handler
     * needs.
     */
    public void clickContactDial(View view) {
        if (!ClickUtils.isFastClick()) {
            UrlRouter.callServiceHotline(this);
        }
    }

    public void clickContactWx(View view) {
        if (!ClickUtils.isFastClick()) {
            UrlRouter.showWeChatFollowDialog(this);
        }
    }

    public void clickContactQQ(View view) {
        if (!ClickUtils.isFastClick()) {
            UrlRouter.openQqService(this);
        }
    }

    public void clickContactWeb(View view) {
        if (!ClickUtils.isFastClick()) {
            // The value is read from resources at click time, so the copied text follows the
            // current configuration's string.
            StringUtils.copyToClipboard(this, getResources().getString(R.string.contact_us_value_web));
            UiUtils.showToast(this, "复制成功");
        }
    }

    public void clickContactEmail(View view) {
        if (!ClickUtils.isFastClick()) {
            StringUtils.copyToClipboard(this, getResources().getString(R.string.contact_us_value_email));
            UiUtils.showToast(this, "复制成功");
        }
    }

    public void clickContactTg(View view) {
        if (!ClickUtils.isFastClick()) {
            StringUtils.copyToClipboard(this, getResources().getString(R.string.contact_us_value_tg));
            UiUtils.showToast(this, "复制成功");
        }
    }

    public void clickContactBusiness(View view) {
        if (!ClickUtils.isFastClick()) {
            StringUtils.copyToClipboard(this, getResources().getString(R.string.contact_us_value_business));
            UiUtils.showToast(this, "复制成功");
        }
    }

}
