/*
 * A purchase screen whose logic lives in AmountOrderViewModel, which the activity builds from the
 * "model" extra and binds. Event-bus messages (balance refresh, buy result, pay event, DyResult),
 * activity results and bank card callbacks are all forwarded to that view model. A Handler handed
 * to the view model calls refreshAmount2 for any message it gets, and onPause removes pending what
 * 0 messages. onCreate binds the layout before onBeforeLoad and onAfterLoad; onPrepare runs only
 * if a view model was created.
 */
package com.prilator.android.order;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.CommonProductBuyBinding;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.PayEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.model.Agreement;
import com.prilator.model.CommonProductBuyResult;
import com.prilator.model.DyResult;
import com.prilator.model.RefreshAmountModel;
import com.prilator.util.UiUtils;
import com.prilator.viewmodel.ActionItemViewModel;
import com.prilator.viewmodel.amount.AmountOrderViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonProductBuyActivity extends BaseAuthActivity<AmountOrderViewModel> {

    private CommonProductBuyBinding binding;

    /**
     * Passed into the view model, which can post to it; handleMessage ignores the message contents
     * and always refreshes.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewModel.refreshAmount2();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshAmount(RefreshAmountModel refreshAmount) {
        // Balance updates are applied only while resumed and are dropped otherwise.
        if (resumed) {
            viewModel.updateBalance(refreshAmount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBuyResult(CommonProductBuyResult buyResult) {
        viewModel.onBuyResult(buyResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(PayEvent payEvent) {
        // Only pay events whose result has source page 12 reach the view model; a null result or
        // any other page is dropped.
        if (payEvent.getDyResult() != null && payEvent.getDyResult().getSourcePage() == 12) {
            viewModel.onPayEvent(payEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyResult(DyResult dyResult) {
        if (resumed) {
            viewModel.submitDyResult(dyResult);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is passed to the view model.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_product_buy);
        applyStatusBarColor();
        onBeforeLoad();
        onAfterLoad();
        // onAfterLoad leaves viewModel null and finishes when the "model" extra is missing, so
        // onPrepare, which dereferences it, is skipped.
        if (viewModel != null) {
            onPrepare();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes only what 0 messages, so a refresh queued by the view model does not fire while
        // paused; onResume schedules again.
        handler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks the view model to schedule its next refresh, pairing with the removal
        // in onPause.
        viewModel.scheduleRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onBeforeLoad() {
        // The top bar is bound through an ActionItemViewModel whose right action opens the
        // customer service dialog.
        ActionItemViewModel actionItemViewModel = new ActionItemViewModel(getString(R.string.title_buy), getString(R.string.right_contact_kf));
        actionItemViewModel.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showCustomerServiceDialog(CommonProductBuyActivity.this);
            }
        });
        binding.setProductBuy(actionItemViewModel);
    }

    @Override
    protected void onAfterLoad() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("model")) {
            // The "model" extra is handed over as a Serializable; the agreements shown next come
            // from the view model built from it.
            viewModel = new AmountOrderViewModel(this, handler, bundle.getSerializable("model"));
            binding.setViewModel(viewModel);
            showAgreements(viewModel.getAgreements());
        } else {
            setResult(Activity.RESULT_CANCELED);
            finishActivity();
        }
    }

    @Override
    protected void onPrepare() {
        // The amount field gets the limit watcher first, which also toggles the clear button
        // layout, and the view model's watcher second.
        InputLimitWatcher limitWatcher = new InputLimitWatcher(binding.amountEdit, 2);
        limitWatcher.setVisibilityView(binding.clearAmountLayout);
        binding.amountEdit.addTextChangedListener(limitWatcher);
        binding.amountEdit.addTextChangedListener(viewModel.amountTextWatcher());
    }

    private void showAgreements(List<Agreement> agreements) {
        AppPromptHelper.getInstance().bindAgreements(this, binding.agreementLayout, binding.agreementText, agreements);
    }

    @Override
    protected void onBankCardSuccess(BankCardEvent bankCardEvent) {
        // Both bank card callbacks are forwarded unchanged, so card handling lives in the view
        // model.
        viewModel.onBankCardAdded(bankCardEvent);
    }

    @Override
    protected void showBankCardDialog(final BankCardEvent bankCardEvent) {
        viewModel.onBankCardSelected(bankCardEvent);
    }

    @Override
    public void onDyResult(DyResult dyResult) {
        viewModel.submitDyResult(dyResult);
    }
}
