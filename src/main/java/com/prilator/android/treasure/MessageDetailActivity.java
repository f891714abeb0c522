/*
 * Shows one message: onCreate reads its id from the "mid" extra and onReload posts it.
 * handleMessage then stores the returned Message and binds it to the layout.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityDetailMessageBinding;
import com.prilator.common.ApiUrls;
import com.prilator.model.Message;
import com.prilator.network.HttpRequests;
import com.prilator.network.MessageCallback;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailActivity extends BaseAuthActivity {

    private ActivityDetailMessageBinding binding;
    private int messageId;
    private Message message;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(Message message) {
        // Stored before onAfterLoad, which binds only a non-null message.
        this.message = message;
        onAfterLoad();
        hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent "mid" gives 0, which is still sent.
        messageId = getIntent().getIntExtra("mid", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_message);
        applyStatusBarColor();
        onPrepare();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        binding.topBar.titleText.setText(getString(R.string.title_detail_message));
        // During onCreate no message has been received yet, so nothing is bound here at that
        // point.
        if (message != null) {
            binding.setMessage(message);
        }
    }

    @Override
    protected void onAfterLoad() {
        if (message != null) {
            binding.setMessage(message);
        }
    }

    @Override
    protected void onReload() {
        // Loading is shown inside onReload, so every reload shows it, not just the first.
        binding.statusView.showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("mid", String.valueOf(messageId));
        HttpRequests.postWithParams(this, ApiUrls.getMessageDetailUrl(), params, new MessageCallback());
    }
}
