/*
 * Lets the user book a redemption either for one order, when the orderId extra is given, or for a
 * batch of orders, when the selectedEvent and redeemModel extras are given. The mode field picks
 * one of two tabs: mode 1 uses the recommended date fields, and mode 2 uses the custom date fields
 * plus a password. For a single order, onReload requests the SmartRedeemModel and
 * handleSmartRedeem applies it; a batch gets the model straight from the intent. Picked dates come
 * back through onActivityResult, and loadDate fetches earnings when none come with the date.
 * clickOk posts the booking, and handleDyResult opens the result page and finishes.
 */
package com.prilator.android.product.smart;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.gson.Gson;
import com.prilator.format.GuideManager;
import com.prilator.format.PayResultBuilder;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivitySmartRedeemV2Binding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.DyResultCallback;
import com.prilator.network.SmartRedeemCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.eventbus.OrderBatchRedeemSelectedEvent;
import com.prilator.eventbus.SmartRedeemResultEvent;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.SmartRedeemModel;
import com.prilator.model.SmartRedeemResult;
import com.prilator.util.RequestSignUtil;
import com.prilator.util.ClickUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.UrlRouter;
import com.prilator.util.AnalyticsUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.keyboard.KeyboardTouchListener;
import com.prilator.view.keyboard.KeyboardUtil;
import com.prilator.lifecycle.InputLimitWatcher;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartRedeemActivity extends BaseAuthActivity {

    public ActivitySmartRedeemV2Binding binding;

    private KeyboardUtil keyboardUtil;

    /**
     * Positive only for a single-order booking and left at 0 for a batch; onCreate, submitRedeem
     * and loadDate all branch on this.
     */
    private int orderId;
    /**
     * Comes from the intent for a batch or from handleSmartRedeem for a single order; loadDate
     * does nothing while it is null, and clickDatePicker reads its rule URL.
     */
    private SmartRedeemModel redeemModel;

    /** 一键赎回组产品id */
    private OrderBatchRedeemSelectedEvent batchRedeemEvent;

    /** 1：推荐赎回  2：自选赎回 */
    private int mode;
    /**
     * These are the two values mode can hold; mode is also sent to the server as callType and
     * passed to the date screen.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;

    /**
     * Each value is kept once per mode, with first* for mode 1 and second* for mode 2, so
     * switching tabs keeps both selections and submitRedeem reads the pair for the current mode.
     */
    private String firstCallDate;
    private String secondCallDate;
    private String firstYieldEarnings;
    private String secondYieldEarnings;
    /**
     * The index and name come with a picked date and are read only by trackRedeem.
     */
    private String firstIndex;
    private String firstName;
    private String secondIndex;
    private String secondName;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartRedeem(SmartRedeemModel event) {
        // When resumed is false the event is ignored, so the model is not applied and the loading
        // indicator stays as it was.
        if (resumed) {
            redeemModel = event;
            refreshViews();
            hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Only events tagged 15 are handled; loadDate and loadBatchDate pass that tag to
        // JsonDataCallback.
        if (event.getSourcePage() == 15) {
            hideLoading();
            // The earnings are stored for whichever mode is current when the reply arrives.
            if (mode == typeOne) {
                // Unlike earnings that come with a date, these go through StringUtils.formatAmount
                // and are shown with a 元 suffix.
                firstYieldEarnings = StringUtils.formatAmount(event.getJsonData().optString("yieldEarnings"));
                binding.tvRecommendEarnings.setText(firstYieldEarnings + "元");
            } else {
                secondYieldEarnings = StringUtils.formatAmount(event.getJsonData().optString("yieldEarnings"));
                binding.tvCustomEarnings.setText(secondYieldEarnings + "元");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyResult(DyResult result) {
        hideLoading();
        // Code 1 means success. Any other code with redir 1 opens a failure result page. Any other
        // result only hides the loading indicator and keeps the screen open.
        if (result.getCode() == 1) {
            // This runs before finishing so that trackRedeem still reads the current mode's index
            // and name.
            trackRedeem();
            // The JSON payload is parsed into SmartRedeemResult and built into the result page's
            // items; both the success page and the failure page use type 8.
            SmartRedeemResult resultModel = new Gson().fromJson(result.getJsonData(), SmartRedeemResult.class);
            DyResultFinal resultFinal = new DyResultFinal();
            resultFinal.setCode(1);
            resultFinal.setType(8);
            resultFinal.setInfo("恭喜您，预约赎回成功！");
            resultFinal.setItems(PayResultBuilder.getInstance().buildSmartRedeemItems(resultModel));
            UrlRouter.openCommonResult(this, resultFinal);
            // Posts the success event with this screen's orderId, which is 0 for a batch.
            EventBus.getDefault().post(new SmartRedeemResultEvent(1, (byte) 1, orderId, 1));
            setResult(RESULT_OK);
            finishActivity();
        } else if (result.getRedir() == 1) {
            DyResultFinal resultFinal = new DyResultFinal();
            resultFinal.setType(8);
            resultFinal.setCode(result.getCode());
            resultFinal.setInfo(result.getMsg());
            UrlRouter.openCommonResult(this, resultFinal);
            finishActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A RESULT_OK reply to request code 2 goes straight to submitRedeem.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            submitRedeem();
            // 选择日期
        } else if (requestCode == 37 && resultCode == RESULT_OK && data.hasExtra("date")) {
            // A date reply fills the fields of the current mode. If earnings come with it they are
            // shown as given; otherwise loadDate asks the server for them.
            if (mode == typeOne) {
                firstCallDate = data.getStringExtra("date");
                binding.tvRecommendDate.setText(firstCallDate);
                firstIndex = data.getStringExtra("index");
                firstName = data.getStringExtra("name");
                if (data.hasExtra("earnings")) {
                    firstYieldEarnings = data.getStringExtra("earnings");
                    binding.tvRecommendEarnings.setText(firstYieldEarnings);
                } else {
                    loadDate(firstCallDate);
                }
            } else {
                secondCallDate = data.getStringExtra("date");
                binding.tvCustomDate.setText(secondCallDate);
                secondIndex = data.getStringExtra("index");
                secondName = data.getStringExtra("name");
                if (data.hasExtra("earnings")) {
                    secondYieldEarnings = data.getStringExtra("earnings");
                    binding.tvCustomEarnings.setText(secondYieldEarnings);
                } else {
                    loadDate(secondCallDate);
                }
            }
            // Recomputed because a newly picked date may complete the input the current mode
            // needs.
            binding.btnOk.setEnabled(isSubmitEnabled());
        }
    }

    private void submitRedeem() {
        // The loading indicator is shown before branching; handleDyResult hides it when the reply
        // arrives.
        showLoading();
        // A batch is a non-positive orderId with batchRedeemEvent set. If neither branch matches,
        // nothing is posted.
        if (orderId <= 0 && batchRedeemEvent != null) {
            submitBatchRedeem();
        } else if (orderId > 0) {
            // TreeMap keeps the parameters sorted by key.
            Map<String, String> params = new TreeMap<>();
            params.put("orderId", String.valueOf(orderId));
            // In mode 1 only the date and earnings of that mode are sent, with no ts or sign.
            params.put("callDate", mode == typeOne ? firstCallDate : secondCallDate);
            params.put("yieldEarnings", mode == typeOne ? firstYieldEarnings : secondYieldEarnings);
            if (mode == typeTwo) {
                // ts is the current time in whole seconds, so 1234567 ms gives "1234". sign comes
                // from RequestSignUtil.xorEncode applied to ts and the typed password.
                String ts = String.valueOf(System.currentTimeMillis() / 1000L);
                String sign = RequestSignUtil.xorEncode(ts, binding.etPassword.getText().toString());
                params.put("ts", ts);
                params.put("sign", sign);
            }
            params.put("callType", String.valueOf(mode));
            HttpRequests.postRequest(this, ApiUrls.getAppointCallSaveUrl(), params, true, new DyResultCallback());
        }
    }

    /**
     * Sends the batch's order ids, total amount, start date and product type, plus the same date,
     * earnings, ts/sign and callType fields as a single-order booking, to the orders save URL.
     * Only submitRedeem calls it, and only when batchRedeemEvent is set.
     */
    private void submitBatchRedeem() {
        Map<String, String> params = new TreeMap<>();
        params.put("orderIds", batchRedeemEvent.getOrderIds());
        params.put("buyMoneyTotal", batchRedeemEvent.getBuyMoneyTotal());
        params.put("callDateStart", batchRedeemEvent.getCallDateStart());
        params.put("globalProductType", String.valueOf(batchRedeemEvent.getGlobalType()));

        params.put("callDate", mode == typeOne ? firstCallDate : secondCallDate);
        params.put("yieldEarnings", mode == typeOne ? firstYieldEarnings : secondYieldEarnings);
        if (mode == typeTwo) {
            String ts = String.valueOf(System.currentTimeMillis() / 1000L);
            String sign = RequestSignUtil.xorEncode(ts, binding.etPassword.getText().toString());
            params.put("ts", ts);
            params.put("sign", sign);
        }
        params.put("callType", String.valueOf(mode));
        HttpRequests.postRequest(this, ApiUrls.getOrdersAppointCallSaveUrl(), params, true, new DyResultCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // orderId wins when present. The batch extras are read only when orderId is absent, and
        // both selectedEvent and redeemModel must be present.
        if (getIntent().getExtras().containsKey("orderId")) {
            orderId = getIntent().getIntExtra("orderId", 0);
        } else
            if (getIntent().getExtras().containsKey("selectedEvent") &&
                    getIntent().getExtras().containsKey("redeemModel")) {
                batchRedeemEvent = (OrderBatchRedeemSelectedEvent) getIntent().getSerializableExtra("selectedEvent");
                redeemModel = (SmartRedeemModel) getIntent().getSerializableExtra("redeemModel");
            }

        // With no positive orderId and no batch data the screen closes without inflating its
        // layout, so binding is never set.
        if (orderId <= 0 && batchRedeemEvent == null && redeemModel == null) {
            finishActivity();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_redeem_v2);

            // onPrepare needs binding to exist, which is why it runs after setContentView; it also
            // calls setMode, which reads the password field.
            applyStatusBarColor();
            onPrepare();
            initKeyboard();

            // A single order fetches its model from the server, while a batch already has one and
            // renders it at once.
            if (orderId > 0) {
                binding.loadingLayout.showLoading();
                onReload();
            } else
                if (redeemModel != null) {
                    refreshViews();
                }
        }
    }

    @Override
    protected void onReload() {
        // The reply is handled by SmartRedeemCallback; handleSmartRedeem is the subscriber for
        // SmartRedeemModel events.
        Map<String, String> params = new TreeMap<>();
        params.put("orderId", String.valueOf(orderId));
        HttpRequests.postWithParams(this, ApiUrls.getToAppointCallFirstUrl(), params, new SmartRedeemCallback());
    }

    @Override
    protected void onAuthFinished() {
        // Shows the loading view and requests the order data again, the same way onCreate does for
        // a single order.
        binding.loadingLayout.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.loadingLayout);
        binding.titleBar.titleText.setText(getString(R.string.title_smart_redeem));
        binding.titleBar.rightText.setText(getString(R.string.right_smart_redeem));

        // setMode recomputes this state straight away, and the result stays false until a date is
        // picked.
        binding.btnOk.setEnabled(false);
        setMode(typeOne);

        InputLimitWatcher inputLimitWatcher = new InputLimitWatcher(binding.etPassword, 1);
        inputLimitWatcher.setVisibilityView(binding.ivClearPassword);
        binding.etPassword.addTextChangedListener(inputLimitWatcher);
        // amountWatcher re-checks the OK button on every password change, because mode 2 needs a
        // non-empty password.
        binding.etPassword.addTextChangedListener(amountWatcher);

        binding.tabRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(typeOne);
            }
        });

        binding.tabCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(typeTwo);
            }
        });
    }

    private void setMode(int mode) {
        // Switches tabs through the selected state, swapped text colours and which layout is
        // visible. The other mode's values are kept, and the button state is recomputed for the
        // new mode.
        this.mode = mode;
        if (this.mode == typeOne) {
            binding.tabRecommend.setSelected(true);
            binding.tvTabRecommend.setTextColor(getResources().getColor(R.color.text_dy_white));
            binding.tabCustom.setSelected(false);
            binding.tvTabCustom.setTextColor(getResources().getColor(R.color.text_dy_red));

            binding.layoutCustom.setVisibility(View.GONE);
            binding.layoutRecommend.setVisibility(View.VISIBLE);
        } else {
            binding.tabRecommend.setSelected(false);
            binding.tvTabRecommend.setTextColor(getResources().getColor(R.color.text_dy_red));
            binding.tabCustom.setSelected(true);
            binding.tvTabCustom.setTextColor(getResources().getColor(R.color.text_dy_white));

            binding.layoutRecommend.setVisibility(View.GONE);
            binding.layoutCustom.setVisibility(View.VISIBLE);
        }

        binding.btnOk.setEnabled(isSubmitEnabled());
    }

    protected void refreshViews() {
        // Binds the model to the layout. The rules link shows only when a rule URL exists, and the
        // fee line shows only when the fee is above AppConstants.zeroAmount, so a null or zero fee
        // hides it.
        if (redeemModel != null) {
            binding.setRedeemModel(redeemModel);

            if (!StringUtils.isEmpty(redeemModel.getRuleUrl())) {
                binding.titleBar.rightText.setVisibility(View.VISIBLE);
                binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.routeUrl(SmartRedeemActivity.this, redeemModel.getRuleUrl());
                    }
                });
            }

            if (redeemModel.getFee() != null && redeemModel.getFee().compareTo(AppConstants.zeroAmount) > 0) {
                binding.tvFee.setText("手续费：" + redeemModel.getFeeStr());
                binding.tvFee.setVisibility(View.VISIBLE);
            } else {
                binding.tvFee.setVisibility(View.GONE);
            }

            // The guide is requested every time a model is applied.
            GuideManager.getInstance().showRedeemGuide(this, binding.viewGuideAnchor);
        }
    }

    private void initKeyboard() {
        keyboardUtil = new KeyboardUtil(this, binding.layoutContent, binding.scrollView);
        binding.etPassword.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
    }

    public void clickEye(View view) {
        // A selected eye shows the password as plain text and an unselected eye masks it;
        // afterwards the cursor is put back at the end of the text.
        binding.ivEye.setSelected(!binding.ivEye.isSelected());
        binding.etPassword.setTransformationMethod(binding.ivEye.isSelected() ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        binding.etPassword.setSelection(binding.etPassword.length());
    }

    public void clickClearPassword(View view) {
        binding.etPassword.setText("");
    }

    public void clickFind(View view) {
        // Does nothing until a model is loaded; otherwise opens the find screen with the user's
        // mobile number.
        if (redeemModel != null) {
            UrlRouter.openFind(this, AppUtils.getUserMobile(this), 6);
        }
    }

    public void clickOk(View view) {
        // ClickUtils.isFastClick filters out rapid repeat taps, so a double tap does not post the
        // booking twice.
        if (!ClickUtils.isFastClick()) {
            submitRedeem();
        }
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Only this callback does any work.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.btnOk.setEnabled(isSubmitEnabled());
        }

        public void afterTextChanged(Editable s) {

        }
    };

    private boolean isSubmitEnabled() {
        // Mode 1 needs only a date, while mode 2 needs a date and a non-empty password. For
        // example, mode 2 with a date but an empty password returns false.
        return (mode == typeOne && StringUtils.isNotEmpty(firstCallDate)) ||
                (mode == typeTwo && StringUtils.isNotEmpty(secondCallDate) && StringUtils.isNotEmpty(binding.etPassword.getText().toString()));
    }

    private void loadDate(String date) {
        // Does nothing before a model is loaded. A batch goes to loadBatchDate; otherwise orderId
        // and callDate are posted, and both paths tag the reply 15 for handleJsonData.
        if (redeemModel != null) {
            showLoading();
            if (batchRedeemEvent != null) {
                loadBatchDate(date);
            } else {
                Map<String, String> params = new TreeMap<>();
                params.put("orderId", String.valueOf(orderId));
                params.put("callDate", date);
                HttpRequests.postRequest(this, ApiUrls.getIntellectCountUrl(), params, true, new JsonDataCallback(null, 15));
            }
        }
    }

    private void loadBatchDate(String date) {
        // Sends all the batch's order ids with the picked date, so the earnings returned cover the
        // whole batch.
        Map<String, String> params = new TreeMap<>();
        params.put("orderIds", batchRedeemEvent.getOrderIds());
        params.put("callDate", date);
        HttpRequests.postRequest(this, ApiUrls.getIntellectOrdersCountUrl(), params, true, new JsonDataCallback(null, 15));
    }

    public void clickDatePicker(View v) {
        // Passes the current mode, the order or batch and the model's rule URL to the date screen.
        UrlRouter.openSmartRedeemDate(this, mode, orderId, batchRedeemEvent, redeemModel.getRuleUrl());
    }

    /**
     * 埋点：赎回
     */
    private void trackRedeem() {
        // Reports the index and name saved with the current mode's date; these are null when the
        // date came back without them.
        if (mode == typeOne) {
            AnalyticsUtils.trackRedeemByRecommend(getClass().getSimpleName(), mode, firstIndex, firstName);
        } else {
            AnalyticsUtils.trackRedeemByRecommend(getClass().getSimpleName(), mode, secondIndex, secondName);
        }
    }

}
