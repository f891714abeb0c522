/*
 * Shows the list of banks returned by the bank query request and can optionally hand a tapped bank
 * back to the caller. onCreate binds the layout, shows the loading state and calls onReload, which
 * posts the request with a BankListCallback. Results arrive as EventBus events on the main thread:
 * an ArrayList<Bank> fills the list, and a Bank finishes the screen with it when choose mode is
 * on.
 */
package com.prilator.android.auth;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.prilator.adapter.BankAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityBankListBinding;
import com.prilator.common.ApiUrls;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.Bank;
import com.prilator.network.BankListCallback;
import com.prilator.network.HttpRequests;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankListActivity extends BaseActivity {

    private ActivityBankListBinding binding;
    private boolean chooseMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Choose mode is on only when the starting intent sets needChoose to true.
        chooseMode = getIntent().getBooleanExtra("needChoose", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_list);
        applyStatusBarColor();
        // Must run after setContentView, because onPrepare dereferences views of the binding.
        onPrepare();
        binding.statusView.showLoading();
        onReload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankList(ArrayList<Bank> bankList) {
        // An empty list installs no adapter, but loading is still hidden.
        if (!bankList.isEmpty()) {
            setBankAdapter(bankList);
        }
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(Bank bank) {
        // Outside choose mode, a Bank event does nothing.
        if (chooseMode) {
            Intent intent = new Intent();
            intent.putExtra("bank", bank);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_bank_list));
        setupStatusView(binding.statusView);
        binding.bankList.setLayoutManager(new WrapContentLinearLayoutManager(this));
    }

    @Override
    protected void onReload() {
        HttpRequests.postRequest(this, ApiUrls.getQueryBankUrl(), null, false, new BankListCallback());
    }

    private void setBankAdapter(ArrayList<Bank> bankList) {
        BankAdapter adapter = new BankAdapter(this, bankList);
        binding.bankList.setAdapter(adapter);
    }
}
